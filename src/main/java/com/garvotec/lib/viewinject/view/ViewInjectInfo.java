/*
 * Holds an injected value together with its parent id. equals compares both fields and treats two
 * nulls as equal; hashCode combines them as 31 * value hash + parent hash.
 */
package com.garvotec.lib.viewinject.view;

public class ViewInjectInfo {
    public Object value;
    public String parentId;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o instanceof ViewInjectInfo) {
            ViewInjectInfo that = (ViewInjectInfo) o;
            return (this.parentId == null ? that.parentId == null : this.parentId.equals(that.parentId)) && (this.value == null ? that.value == null : this.value.equals(that.value));
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Example: a value hash of 2 and a parent hash of 5 give 31 * 2 + 5 = 67.
        int result = value.hashCode();
        result = 31 * result + parentId.hashCode();
        return result;
    }
}
