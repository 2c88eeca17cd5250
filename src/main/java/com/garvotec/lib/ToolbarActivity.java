package com.garvotec.lib;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;

import com.garvotec.lib.databinding.ActivityBaseBinding;

/**
 * A screen with a toolbar and a centred title above its own layout, whose binding is bindingView.
 */
public class ToolbarActivity<SV extends ViewDataBinding> extends BaseActivity {

    protected SV bindingView;
    private ActivityBaseBinding baseBinding;

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Inflated with no parent; super.setContentView attaches it.
        baseBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_base, null, false);
        bindingView = DataBindingUtil.inflate(getLayoutInflater(), layoutResID, baseBinding.container, false);
        // bindingView exists only after this call, so subclasses call setContentView before
        // touching it.
        baseBinding.container.addView(bindingView.getRoot());
        super.setContentView(baseBinding.getRoot());
    }

    /**
     * A null title leaves the title empty.
     */
    public void setCenterTitleBar(String title) {
        // Needs setContentView first, which sets baseBinding.
        baseBinding.tvCenterTitle.setText(title);
    }
}
