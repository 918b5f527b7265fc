/*
 * Presenter contract for the hotline screen: loads the current user and can be destroyed.
 */
package com.ixvoro.android.olddriver.view.my.hotline;

import app.base.ui.Destroyable;

public interface CustomerHotlinePresenter extends Destroyable{

    void loadUserInfo();
}
