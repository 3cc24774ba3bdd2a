/*
 * RecyclerView adapter for a single-choice list of bank cards. selectedIndex holds the chosen row,
 * with -1 meaning none. setCards starts it on the first card flagged default, and addCard and row
 * clicks move it. Each bound row gets a rounded background in the bank's color and the bank's
 * icon, both resolved from bankId through BankResourceUtils. Long presses go to the listener set
 * by setLongClickListener, and getSelectedCard hands the choice back to the caller.
 */
package com.mimedex.hxxt.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.ItemClickListener;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req133014;
import com.mimedex.hxxt.bean.res.Res133011;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.util.BankResourceUtils;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class BankCardAdapter extends RecyclerView.Adapter<BankCardAdapter.BankCardViewHolder>{
    private Context context;
    private List<Res133011.Result> cards;
    /**
     * Either -1 for no selection or an index into cards. Bound rows derive their radio state only
     * from this value.
     */
    private int selectedIndex = -1;

    /**
     * The long-click handler calls this with no null check, so it has to be set before the user
     * can long-press a row.
     */
    private ItemClickListener longClickListener;

    public BankCardAdapter(Context context){
        this.context = context;
    }

    /**
     * cards must be non-null because size() is called on it. For example, flags [0, 1, 1] select
     * index 1, and no flagged card gives -1.
     */
    public void setCards(List<Res133011.Result> cards) {
        this.cards = cards;
        selectedIndex = -1;
        for(int i = 0;i < cards.size();i++){
            if(cards.get(i).isDefault == 1){
                selectedIndex = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * On a non-empty list the card goes to index 0 and every card's isDefault is cleared, the new
     * one included. On an empty list the new card keeps its own flag. Both paths select index 0.
     */
    public void addCard(Res133011.Result card){
        if(ListUtils.isNotEmpty(cards)){
            cards.add(0, card);
            for(Res133011.Result tmp : cards){
                tmp.isDefault = 0;
            }
        }else {
            cards = new ArrayList<>();
            cards.add(card);
        }
        notifyDataSetChanged();
        selectedIndex = 0;
    }

    /**
     * There is no range check, so getSelectedCard trusts this value to be -1 or a valid index.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public List<Res133011.Result> getCards() {
        return cards;
    }

    /**
     * Returns null when the list is null or empty or when nothing is selected.
     */
    public Res133011.Result getSelectedCard(){
        return ListUtils.isNotEmpty(cards) && selectedIndex != -1 ? cards.get(selectedIndex) : null;
    }

    @Override
    public BankCardAdapter.BankCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bankcard, null);
        return new BankCardViewHolder(root);
    }

    /**
     * View.setBackground is only available from API 16.
     */
    @RequiresApi(api = 16)
    @Override
    public void onBindViewHolder(final BankCardViewHolder holder, final int position) {
        final Res133011.Result card = cards.get(position);
        holder.nameView.setText(card.fullName);
        holder.numberView.setText(card.bankAccount);
        // rounded background in the bank's color
        holder.layout.setBackground(new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                Paint paint = new Paint();
                RectF rectF = new RectF();
                rectF.left = 0;
                rectF.top = 0;
                rectF.right = holder.layout.getWidth();
                rectF.bottom = holder.layout.getHeight();
                paint.setColor(ContextCompat.getColor(context, BankResourceUtils.getBankColorRes(card.bankId)));
                paint.setAntiAlias(true);
                canvas.drawRoundRect(rectF,8,8,paint);
            }

            @Override
            public void setAlpha(int i) {}

            @Override
            public void setColorFilter(ColorFilter colorFilter) {}

            @Override
            public int getOpacity() {
                return 0;
            }
        });
        holder.bankIconView.setImageResource(BankResourceUtils.getBankIconRes(card.bankId));
        // Rebinds only when the selection actually changes, which moves the checked radio to the
        // tapped row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectedIndex != position){
                    selectedIndex = position;
                    notifyDataSetChanged();
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longClickListener.onItemLongClick(v,position);
                // Returning false leaves the press unconsumed, so releasing it also runs the click
                // listener and selects the row.
                return false;
            }
        });
        // Driven by selectedIndex rather than card data, so recycled holders always show the
        // current selection.
        holder.selectRadio.setChecked(selectedIndex == position);
    }

    @Override
    public int getItemCount() {
        // Returns 0 when cards is null or empty.
        return ListUtils.isNotEmpty(cards) ? cards.size() : 0;
    }

    public void removeCard(long id){
        Req133014 req = new Req133014();
        req.id = id;
        HttpRequester.getInstance(context)
                .request("",
                req, BaseResponse.class, new ResponseListener<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                if("".equals(response.code)){
                    DialogUtils.showToast(context, "");
                }else {
                    DialogUtils.showToast(context,response.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.showToast(context, "");
            }
        });
    }

    class BankCardViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout layout;
        public TextView nameView, typeView, numberView;
        public ImageView bankIconView;
        public RadioButton selectRadio;

        public BankCardViewHolder(View itemView) {
            super(itemView);
            layout = (RelativeLayout)itemView.findViewById(R.id.layout);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            typeView = (TextView) itemView.findViewById(R.id.tv_type);
            numberView = (TextView) itemView.findViewById(R.id.tv_number);
            bankIconView = (ImageView)itemView.findViewById(R.id.image_bank);
            selectRadio = (RadioButton)itemView.findViewById(R.id.rb_select);
        }
    }

    public void setLongClickListener(ItemClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }
}
