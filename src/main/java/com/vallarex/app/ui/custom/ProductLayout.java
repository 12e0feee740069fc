/*
 * Custom LinearLayout that inflates a product panel and fills it with one row per product of a
 * video. showProducts is the entry point: it hides the section title when there are no products,
 * or changes the title for one category and builds the rows through addProductViews. Each row
 * shows title, price and picture, and gets a row listener and a buy-button listener that share the
 * same player, activity, product id and buy URL.
 */
package com.vallarex.app.ui.custom;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.ItemService;
import com.vallarex.app.chuanda.R;
import com.vallarex.app.follow.UrlImageLoader;
import com.vallarex.app.player.PlayerController;
import com.vallarex.app.ui.widget.FilletImageView;
import com.vallarex.service.store.model.ChuandaVideo;
import com.vallarex.service.store.model.ProductBean;

import java.util.List;

public class ProductLayout extends LinearLayout {

    /**
     * 商品列表父布局
     */
    private LinearLayout productList;

    private Context context;
    /**
     * 淘宝客服务
     */
    private ItemService itemService;


    /**
     * Only super is called here; the product panel, productList and the context field are set up
     * solely by the two-argument constructor, the one used when the view is inflated from XML.
     */
    public ProductLayout(Context context) {
        super(context);
    }

    public ProductLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.product_custom, this);
        //获取组件
        productList = (LinearLayout) this.findViewById(R.id.product_list);
        //获取淘宝客服务
        itemService = AlibabaSDK.getService(ItemService.class);

    }

    /**
     * Rows are appended, not replaced: rows from an earlier call stay in productList, so a second
     * call adds a second set.
     */
    private void addProductViews(PlayerController player, Activity activity,List<ProductBean> products) {
        for(int i = 0 ; i < products.size();i++){
            LinearLayout product_layout = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.product_list_adapter, null);

            FilletImageView tv_image = (FilletImageView)product_layout.findViewById(R.id.tv_image);
            TextView tv_memo = (TextView)product_layout.findViewById(R.id.tv_memo);
            TextView tv_title = (TextView)product_layout.findViewById(R.id.tv_title);
            tv_title.setText(products.get(i).getTitle());
            tv_memo.setText("￥"+products.get(i).getPrice());
            // The picture is loaded only for a non-null, non-empty URL; otherwise the image view
            // keeps what the row layout gives it.
            if(products.get(i).getPicUrl()!=null&&!"".equals(products.get(i).getPicUrl())){
                UrlImageLoader.showImage(tv_image,products.get(i).getPicUrl());
            }
            // Read once per row and passed to both listeners, so the buy button and the row open
            // the same URL with the same id.
            final String itemURL = products.get(i).getBuyUrl();
            final Integer pdId = products.get(i).getPdId();
            product_layout.findViewById(R.id.buy_button).setOnClickListener(new BuyClickListener(this, player, pdId, activity, itemURL));
            product_layout.setOnClickListener(new ProductClickListener(this, player, pdId, activity, itemURL));

            // Only the last row hides its divider: with three products, rows 0 and 1 keep it and
            // row 2 (size - 1) drops it.
            if(i == (products.size()-1)){
                product_layout.findViewById(R.id.product_line).setVisibility(GONE);
            }

            productList.addView(product_layout);
        }
    }

    public void showProducts(PlayerController player, Activity activity, ChuandaVideo video, List<ProductBean> products) {
        TextView product_title = (TextView)findViewById(R.id.product_title);
        if (products != null && products.size() > 0) {
            // Only a video whose category name equals this literal gets the other heading; a null
            // video or category keeps the layout's default title.
            if(video!=null&&video.getCategory()!=null&&"教程".equals(video.getCategory().getCategoryName())){
                product_title.setText("推荐产品");
            }
            addProductViews(player, activity, products);
        }else{
            // A null or empty list hides just the title and adds no rows.
            product_title.setVisibility(View.GONE);
        }
    }

}
