/*
 * Finds StoreInfoActivity's view fields by id, on top of the base title binding, and clears them
 * on unbind. The constructor runs super first, then looks up each required view and casts it to
 * its field type. No click listeners are installed here, so the follow label's handler comes only
 * from the activity's own initData. unbind keeps the target in a local before calling
 * super.unbind, so the fields can still be nulled afterwards.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.briterel.heshanghui.view.StarView;

import de.hdodenhof.circleimageview.CircleImageView;

public class StoreInfoActivity_ViewBinding<T extends StoreInfoActivity> extends BaseTitleActivity_ViewBinding<T> {
  public StoreInfoActivity_ViewBinding(T target, View source) {
    // The base bindings are made first, so a missing id there fails before any of these lookups.
    super(target, source);

    target.searchHead = Utils.findRequiredViewAsType(source, R.id.search_head, "field 'searchHead'", TextView.class);
    target.titlebarImgKefu = Utils.findRequiredViewAsType(source, R.id.titlebar_img_kefu, "field 'titlebarImgKefu'", ImageView.class);
    target.productImgStoreIcon = Utils.findRequiredViewAsType(source, R.id.product_img_storeIcon, "field 'productImgStoreIcon'", CircleImageView.class);
    target.productTvStorename = Utils.findRequiredViewAsType(source, R.id.product_tv_storename, "field 'productTvStorename'", TextView.class);
    target.productTvStorefans = Utils.findRequiredViewAsType(source, R.id.product_tv_storefans, "field 'productTvStorefans'", TextView.class);
    // The field productTvStoregoin is looked up under the id product_tv_collect; the two names
    // differ, so a rename on either side must keep them paired.
    target.productTvStoregoin = Utils.findRequiredViewAsType(source, R.id.product_tv_collect, "field 'productTvStoregoin'", TextView.class);
    // This uses star_view_info, a different id from the store home screen's star view, although
    // both bind a field named starView.
    target.starView = Utils.findRequiredViewAsType(source, R.id.star_view_info, "field 'starView'", StarView.class);
    target.productRlStore = Utils.findRequiredViewAsType(source, R.id.product_rl_store, "field 'productRlStore'", RelativeLayout.class);
    target.infoTvGoodevaluate = Utils.findRequiredViewAsType(source, R.id.info_tv_goodevaluate, "field 'infoTvGoodevaluate'", TextView.class);
    target.infoTvZizhi = Utils.findRequiredViewAsType(source, R.id.info_tv_zizhi, "field 'infoTvZizhi'", TextView.class);
    target.infoTvQiyezizhi = Utils.findRequiredViewAsType(source, R.id.info_tv_qiyezizhi, "field 'infoTvQiyezizhi'", TextView.class);
    target.infoTvCreatdate = Utils.findRequiredViewAsType(source, R.id.info_tv_creatdate, "field 'infoTvCreatdate'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind, so the nulling below still has the activity after the base class
    // has done its own cleanup.
    StoreInfoActivity target = this.target;

    super.unbind();

    target.searchHead = null;
    target.titlebarImgKefu = null;
    target.productImgStoreIcon = null;
    target.productTvStorename = null;
    target.productTvStorefans = null;
    target.productTvStoregoin = null;
    target.starView = null;
    target.productRlStore = null;
    target.infoTvGoodevaluate = null;
    target.infoTvZizhi = null;
    target.infoTvQiyezizhi = null;
    target.infoTvCreatdate = null;
  }
}
