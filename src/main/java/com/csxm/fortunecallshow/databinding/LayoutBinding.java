// Hand-written in place of the part every data binding compiler output repeats for a layout that
// binds no variables: the binding goes on the root, and executing it only clears the dirty flag.
package com.csxm.fortunecallshow.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutBinding extends ViewDataBinding {
  private boolean dirty;

  protected LayoutBinding(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // The "layout/<name>_0" tag has served the mapper; the binding itself goes on the root.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirty;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirty = false;
    }
  }
}
