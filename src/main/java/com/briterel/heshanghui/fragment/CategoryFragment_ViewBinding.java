/*
 * Binds four views of a category layout into a CategoryFragment's fields after the base binding
 * runs, and unbind() sets those four fields back to null.
 */
package com.briterel.heshanghui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CategoryFragment_ViewBinding<T extends CategoryFragment> extends BaseFragment_ViewBinding<T> {
    public CategoryFragment_ViewBinding(T target, View source) {
        super(target, source);

        // Field names differ from the layout ids here: img_adv reads classification_adv and
        // typeRecycler reads primary_classification_recycler, so renaming either id means changing
        // these lines.
        target.img_adv = Utils.findRequiredViewAsType(source, R.id.classification_adv, "field 'img_adv'", ImageView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.typeRecycler = Utils.findRequiredViewAsType(source, R.id.primary_classification_recycler, "field 'typeRecycler'", RecyclerView.class);
        target.goodsRecycler = Utils.findRequiredViewAsType(source, R.id.goods_recycler, "field 'goodsRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.img_adv = null;
        target.smartRefresh = null;
        target.typeRecycler = null;
        target.goodsRecycler = null;
    }
}
