package com.mimedex.hxxt.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.MainActivity;
import com.mimedex.hxxt.widget.inter.OnDoubleClickListener;

public class TabMenuButton extends FrameLayout {
    private Context mContext;
    private int mIndex;

    private ImageView mImage;
    private TextView mTitle;
    private TextView mNotify;

    private Drawable mUnselectedImg;
    private Drawable mSelectedImg;

    public TabMenuButton(Context context) {
        this(context, null);
    }

    public TabMenuButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabMenuButton(final Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.tab_menu_button, this, true);

        RelativeLayout rly = (RelativeLayout) findViewById(R.id.tab_btn_container);
        mImage = (ImageView) findViewById(R.id.image);
        mTitle = (TextView) findViewById(R.id.name);
        mNotify = (TextView) findViewById(R.id.tab_unread_notify);

        //会话页监听双击事件
        rly.setOnTouchListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                if (mIndex == 1) {
                    ((MainActivity)mContext).chatDoubleListener();
                }
            }

            @Override
            public void onClick(View v) {

            }
        });

        rly.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) mContext).setFragmentIndicator(mIndex);
            }
        });
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public void setUnselectedImage(Drawable unselectedImg){
        this.mUnselectedImg = unselectedImg;
    }
    public void setSelectedImage(Drawable selectedImg){
        this.mSelectedImg = selectedImg;
    }

    private void setSelectedColor(Boolean selected){
        if(selected){
            mTitle.setTextColor(getResources().getColor(R.color.color_ff3b30));
        }else{
            mTitle.setTextColor(getResources().getColor(R.color.color_999));
        }
    }

    public void setSelectedButton(Boolean selected) {
        setSelectedColor(selected);
        if (selected) {
            mImage.setImageDrawable(mSelectedImg);
        }else{
            mImage.setImageDrawable(mUnselectedImg);
        }
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setUnreadNotify(int unreadNum) {
        if (unreadNum == 0) {
            mNotify.setVisibility(View.INVISIBLE);
        } else {
            String text = unreadNum > 99 ? "99+" : Integer.toString(unreadNum);
            mNotify.setText(text);
            mNotify.setVisibility(View.VISIBLE);
        }

    }

    public void clearUnreadNotify() {
        setUnreadNotify(0);
    }

}
