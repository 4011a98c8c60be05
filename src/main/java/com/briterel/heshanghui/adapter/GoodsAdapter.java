/*
 * Binds HomeGoodsModel items to the recycleitem_tjshop cell and opens ProductDetailActivity with
 * the item's _productid on a tap. Long presses return false, so they are not consumed. Both prices
 * pass through SomeUtil.killzero before display; the old price is struck through and is blank when
 * it is 0.
 */
package com.briterel.heshanghui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.activity.ProductDetailActivity;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.HomeGoodsModel;
import com.briterel.heshanghui.util.SomeUtil;

import java.util.List;

public class GoodsAdapter extends CommonAdapter<HomeGoodsModel> {

    public GoodsAdapter(final Context context, final List<HomeGoodsModel> datas) {
        super(context, R.layout.recycleitem_tjshop, datas);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position comes from getAdapterPosition at click time, so it indexes the current
                // contents of datas, the same list this adapter displays.
                context.startActivity(new Intent(context, ProductDetailActivity.class).putExtra("productId", datas.get(position)._productid));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void convert(ViewHolder holder, HomeGoodsModel model, int position) {
        // A badge shows only when its flag is exactly 1; any other value uses GONE, which also
        // frees the badge's space in the layout.
        holder.getView(R.id.item_kill_img).setVisibility(model._isseckill == 1 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.item_new_img).setVisibility(model._newcustomer == 1 ? View.VISIBLE : View.GONE);
        holder.setText(R.id.shopcartitem_proName, model._productname);
        holder.setText(R.id.storeshop_easytitle, model._vicename);
        holder.setText(R.id.shopcartitem_proPrice, SomeUtil.killzero(model._price));
        GlideImageLoader.getInstance().displayImage(mContext, model._picpath, holder.getView(R.id.storeshopitem_proImage), true, 3);
        TextView oldPrice = holder.getView(R.id.item_tj_old_money);
        // setFlags replaces all paint flags with strike-through plus anti-aliasing; it is applied
        // on every bind because holders are recycled between items.
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Example: _oprice 0 gives an empty string, so no old price shows; 59.9 shows the yen sign
        // before the killzero text. The text is set on every bind, so a recycled cell never keeps
        // an earlier item's old price.
        oldPrice.setText(model._oprice != 0 ? "￥" + SomeUtil.killzero(model._oprice) : "");
    }
}
