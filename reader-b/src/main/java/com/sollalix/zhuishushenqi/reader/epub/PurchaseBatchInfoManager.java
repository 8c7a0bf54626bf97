/*
 * Batch purchase panel for an EPUB book: it inflates the buy layout, looks up its price and
 * balance views, and fetches the account balance as soon as it is created. The reply chain runs
 * from PayBalanceCallback to BatchPayPriceCallback to BatchPayPriceTask, and these write the
 * package-visible fields here and fill in the views. A click either refreshes the balance, starts
 * a batch purchase, opens a feedback dialog when funds are short, or hides the panel.
 */
package com.sollalix.zhuishushenqi.reader.epub;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.api.pay.PayApi;
import com.sollalix.zhuishushenqi.util.AppFeedbackDialog;
import com.sollalix.zhuishushenqi.util.UserManager;

import java.util.HashMap;

public class PurchaseBatchInfoManager extends LinearLayout implements View.OnClickListener {
    /**
     * Coin and voucher balances; PayBalanceCallback sets them, and they are read when the price
     * reply is rendered.
     */
    int balance;
    
    int voucherBalance;
    
    String bookId;
    
    private String sourceId;
    
    private String chapterRange;
    
    private String channel;
    
    private com.sollalix.zhuishushenqi.widget.ItemListener buyChapterKeyListener;
    
    Context context;
    
    /**
     * BatchPayPriceTask computes the spendable total and the shortage flag; onClick relies on
     * insufficientBalance, which stays false until a price reply has been rendered.
     */
    int usableBalance = 0;
    
    private View rootView;
    
    TextView totalPriceView;
    
    TextView discountView;
    
    TextView discountTypeView;
    
    TextView discountNumView;
    
    TextView voucherTagView;
    
    TextView voucherView;
    
    TextView voucherLeftView;
    
    TextView banView;
    
    private LinearLayout refreshLayout;
    
    TextView payBanView;
    
    Button payButton;
    
    private boolean loading = false;
    
    boolean insufficientBalance = false;

    public PurchaseBatchInfoManager(Context context){
        super(context);
        this.context = context;
        // Inflating with this as the root attaches the layout and returns this view, so rootView
        // is the panel itself.
        rootView = LayoutInflater.from(this.context).inflate(R.layout.epub_reader_buy_page_layout, this);
        rootView.findViewById(R.id.new_buy_config_switch_layout);
        this.totalPriceView = ((TextView) rootView.findViewById(R.id.epub_buy_total_price));
        this.discountView = ((TextView) rootView.findViewById(R.id.epub_buy_config_discount_tv));
        this.discountTypeView = ((TextView) rootView.findViewById(R.id.epub_new_buy_config_discount_type));
        this.discountNumView = ((TextView) rootView.findViewById(R.id.epub_buy_price_discount_num));

        this.voucherTagView = ((TextView) rootView.findViewById(R.id.epub_new_buy_config_dis_vour_tag_tv));
        this.voucherView = ((TextView) rootView.findViewById(R.id.epub_new_buy_config_dis_vour_tv));
        this.voucherLeftView = ((TextView) rootView.findViewById(R.id.epub_new_buy_config_dis_vour_left_tv));
        this.banView = ((TextView) rootView.findViewById(R.id.epub_new_buy_config_ban_tv));
        this.refreshLayout = ((LinearLayout) rootView.findViewById(R.id.epub_new_buy_config_refersh_layout));
        this.payBanView = ((TextView) rootView.findViewById(R.id.epub_new_buy_config_pay_ban_tv));
        this.payButton = ((Button) rootView.findViewById(R.id.epub_new_buy_config_pay_btn));
        this.payButton.setOnClickListener(this);
        this.refreshLayout.setOnClickListener(this);
        this.rootView.setOnClickListener(this);
        // The balance request starts during construction, before setBookInfo can run.
        this.refreshBalance(false);
    }
    
    /**
     * bookId is read to request the price when the balance reply arrives, so this method needs to
     * be called before that reply comes back.
     */
    public void setBookInfo(String bookId, String sourceId, String chapterRange, String channel) {
        this.bookId = bookId;
        this.sourceId = sourceId;
        this.chapterRange = chapterRange;
        this.channel = channel;
    }
    
    @Override
    public void onClick(View view) {
        int resId = view.getId();
        HashMap params;
        if(resId == R.id.epub_new_buy_config_refersh_layout) {
            this.refreshBalance(true);
        } else if(resId == R.id.epub_new_buy_config_pay_btn) {
            // When funds are short, the feedback dialog opens, and it needs the context to be an
            // Activity; param3 "2" marks this path in event 38.
            if(this.insufficientBalance) {
                AppFeedbackDialog dialog = new AppFeedbackDialog((Activity) this.context);
                dialog.show();
                params = new HashMap();
                params.put("param1", this.bookId);
                params.put("param2", this.channel);
                params.put("param3", "2");
            } else {
                // Otherwise the batch purchase is sent with the stored book, source, chapter range
                // and channel, and BatchPayCallback handles the reply; param3 is "0".
                PayApi.getInstance().batchBuy(UserManager.getUser().getToken(),
                        this.bookId, this.sourceId, this.chapterRange,this.channel, new BatchPayCallback(this));
                params = new HashMap();
                params.put("param1", this.bookId);
                params.put("param2", this.channel);
                params.put("param3", "0");
            }

            UserManager.trackEvent("38", UserManager.getDeviceId(), null, params);
        } else if(resId == R.id.new_buy_config_switch_layout) {
            this.rootView.setVisibility(GONE);
        }

    }

    /**
     * 刷新余额
     * @param showToast 成功后是否提示
     */
    private void refreshBalance(boolean showToast) {
        // Each call starts the whole balance-then-price chain again, which refreshes every figure
        // on the panel.
        PayApi.getInstance().getBalance(UserManager.getUser().getToken(), new PayBalanceCallback(this, showToast));
    }

    public void setBuyChapterKeyListener(com.sollalix.zhuishushenqi.widget.ItemListener listener) {
        this.buyChapterKeyListener = listener;
    }
}
