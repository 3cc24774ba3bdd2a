package com.mimedex.hxxt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimedex.hxxt.R;

import java.util.regex.Pattern;

public class TabView extends LinearLayout {

    private View indicator0;
    private View indicator1;
    private View indicator2;
    private OnTabSelectListener onTabSelectClickListener;
    private TextView mTextNum0;
    private TextView mTextNum1;
    private TextView mTextNum2;

    public interface OnTabSelectListener {
        void onTabSelect(View view , int position);
    }
    public TabView(Context context) {
        this(context , null);
    }

    public TabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(context.getResources().getColor(R.color.white));
        LayoutInflater.from(context).inflate(R.layout.tab , this , true);
        TextView tv0 = (TextView) findViewById(R.id.title0);
        mTextNum0 = (TextView) findViewById(R.id.num0);
        indicator0 = findViewById(R.id.indicator0);
        TextView tv1 = (TextView) findViewById(R.id.title1);
        mTextNum1 = (TextView) findViewById(R.id.num1);
        indicator1 = findViewById(R.id.indicator1);
        TextView tv2 = (TextView) findViewById(R.id.title2);
        mTextNum2 = (TextView) findViewById(R.id.num2);
        indicator2 = findViewById(R.id.indicator2);
        RelativeLayout item0 = (RelativeLayout) findViewById(R.id.tab_item0);
        RelativeLayout item1 = (RelativeLayout) findViewById(R.id.tab_item1);
        RelativeLayout item2 = (RelativeLayout) findViewById(R.id.tab_item2);

        item0.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTabSelectClickListener != null) {
                    setIndicator(true , false , false);
                    onTabSelectClickListener.onTabSelect(v , 0);
                }
            }
        });

        item1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTabSelectClickListener != null) {
                    setIndicator(false , true , false);

                    onTabSelectClickListener.onTabSelect(v , 1);
                }
            }
        });

        item2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTabSelectClickListener != null) {
                    setIndicator(false , false , true);
                    onTabSelectClickListener.onTabSelect(v , 2);
                }
            }
        });
    }

    public void setOnTabSelectClickListener(OnTabSelectListener onTabSelectClickListener) {
        this.onTabSelectClickListener = onTabSelectClickListener;
    }

    private void setIndicator (boolean indicator0Visible , boolean indicator1Visible , boolean indicator2Visible) {
        indicator0.setVisibility(indicator0Visible ? View.VISIBLE : View.GONE);
        indicator1.setVisibility(indicator1Visible ? View.VISIBLE : View.GONE);
        indicator2.setVisibility(indicator2Visible ? View.VISIBLE : View.GONE);
    }

    public void setTabSelected (int positon) {
        switch (positon) {
            case 0:
                setIndicator(true , false ,false);
                break;
            case 1:
                setIndicator(false , true ,false);
                break;
            case 2:
                setIndicator(false , false ,true);
                break;
        }
    }

    public void setTextNum (int num , int tabIndex) {
        switch (tabIndex) {
            case 0:
                if (mTextNum0 != null) {
                    mTextNum0.setVisibility(num > 0 ? VISIBLE : GONE);
                    mTextNum0.setText(String.valueOf(num));
                }
                break;
            case 1:
                if (mTextNum1 != null) {
                    mTextNum1.setVisibility(num > 0 ? VISIBLE : GONE);
                    mTextNum1.setText(String.valueOf(num));
                }
                break;
            case 2:
                if (mTextNum2 != null) {
                    mTextNum2.setVisibility(num > 0 ? VISIBLE : GONE);
                    mTextNum2.setText(String.valueOf(num));
                }
                break;
        }
    }

    /**
     * 判断是否为数字
     */
    public static boolean isNumeric(String str){
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }
}
