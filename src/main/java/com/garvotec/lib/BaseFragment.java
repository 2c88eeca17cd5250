package com.garvotec.lib;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvotec.lib.databinding.FragmentBaseBinding;
import com.garvotec.lib.listener.PermissionListener;
import com.garvotec.lib.utils.EventUtils;

/**
 * A page whose own layout, from setContent(), is bound to bindingView; a loading view shows until
 * the page calls showContentView().
 */
public abstract class BaseFragment<SV extends ViewDataBinding> extends Fragment {

    protected SV bindingView;
    private FragmentBaseBinding baseBinding;

    public abstract int setContent();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        baseBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_base, container, false);
        // The page layout is inflated for the base container but not attached; addView below
        // attaches it.
        bindingView = DataBindingUtil.inflate(inflater, setContent(), baseBinding.container, false);
        // Kept hidden so the loading view shows until showContentView().
        bindingView.getRoot().setVisibility(View.GONE);
        baseBinding.container.addView(bindingView.getRoot());
        return baseBinding.getRoot();
    }

    /**
     * Only valid after onCreateView, which sets both bindings.
     */
    protected void showContentView() {
        baseBinding.pbLoading.setVisibility(View.GONE);
        bindingView.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * Asked through the hosting screen, which gives each request one outcome.
     */
    protected void requestRunTimePermission(String[] permissions, PermissionListener listener) {
        ((BaseActivity) getActivity()).requestRunTimePermission(permissions, listener);
    }

    /**
     * A page that registered for events stops receiving them here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtils.unregisterEventBus(this);
    }
}
