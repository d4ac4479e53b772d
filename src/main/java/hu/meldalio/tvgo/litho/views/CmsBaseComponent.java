/*
 * Base Litho view binder for CMS widgets. Each binder holds its widget entity and a weak reference
 * to its page fragment. On bind it injects the subclass's ButterKnife-annotated views from the
 * bound view.
 */
package hu.meldalio.tvgo.litho.views;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.litho.viewcompat.SimpleViewBinder;

import hu.meldalio.tvgo.cms.entity.WidgetEntity;
import hu.meldalio.tvgo.ui.cms.CmsBasePageFragment;

import java.lang.ref.WeakReference;

public abstract class CmsBaseComponent extends SimpleViewBinder<View> {

    protected WidgetEntity entity;
    protected WeakReference<CmsBasePageFragment> fragment;

    public CmsBaseComponent(WidgetEntity entity, CmsBasePageFragment fragment) {
        this.entity = entity;
        this.fragment = new WeakReference<>(fragment);
    }

    @Override
    public void bind(View view) {
        super.bind(view);
        ButterKnife.bind(this, view);
    }
}
