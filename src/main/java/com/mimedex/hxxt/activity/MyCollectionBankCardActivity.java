/*
 * Lists the user's bank cards fetched from the server, lets a long press delete one after
 * confirmation, and appends a card returned by AddBankCardActivity. prepareContentView builds the
 * list and immediately calls getBankList. deleteCard and onActivityResult then edit the adapter's
 * card list in place instead of reloading it. Both network calls check connectivity first and
 * share the inherited mLoadingDialog, which each of their callbacks dismisses.
 */
package com.mimedex.hxxt.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.ItemClickListener;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.BankCardAdapter;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req133013;
import com.mimedex.hxxt.bean.res.Res133011;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.widget.dialog.DialogCallbacks;
import com.mimedex.hxxt.widget.dialog.TwoButtonsAndShortDialog;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class MyCollectionBankCardActivity extends ToolBarActivity {

	private BankCardAdapter mAdapter;

	@BindView(R.id.bankcardview)
	RecyclerView mRecycleView;

	@BindView(R.id.linear_addbank)
	LinearLayout mLinearAddBank;


	@Override
	public int getLayoutId() {
		return R.layout.activity_mycollectionbankcard;
	}

	@Override
	public void prepareContentView() {
		LinearLayoutManager manager = new LinearLayoutManager(this);
		manager.setOrientation(OrientationHelper.VERTICAL);
		mRecycleView.setLayoutManager(manager);
		mRecycleView.setItemAnimator(new DefaultItemAnimator());
		// White dividers sized by margin_14 separate the cards.
		mRecycleView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(Color.WHITE).sizeResId(R.dimen.margin_14).build());
		mAdapter = new BankCardAdapter(this);
		this.mRecycleView.setAdapter(mAdapter);

		// The listener's onItemClick is empty, so only a long press does anything here.
		mAdapter.setLongClickListener(new ItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {

			}

			@Override
			public void onItemLongClick(View view, final int position) {
				// The captured position is the card's adapter index at the moment of the long
				// press, and it is what deleteCard later uses.
				final TwoButtonsAndShortDialog dialog = new TwoButtonsAndShortDialog(MyCollectionBankCardActivity.this);
				dialog.setTitle("确定删除该银行卡？");
				dialog.setOnPositiveClickListener(new DialogCallbacks.PositiveClickCallback() {
					@Override
					public void onPositiveClick(View view) {
						deleteCard(position);
					}
				});
				dialog.setOnNegativeClickListener(new DialogCallbacks.NegativeClickCallback() {
					@Override
					public void onNegativeClick(View view) {
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});
		// Loads the list as soon as the views exist; prepareContentData is left empty.
		getBankList();
	}

	@Override
	public void prepareContentData() {
	}

	@Override
	public void onCreateCustomToolBar(Toolbar toolbar) {
		toolbar.setContentInsetsRelative(0, 0);
		getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
		ImageView backView = (ImageView) toolbar.findViewById(R.id.bar_back);
		TextView title = (TextView) toolbar.findViewById(R.id.text_title);
		title.setText(getResources().getString(R.string.mycolloctionbankcard_title));
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void getBankList() {

		if (!DialogUtils.isNetworkConnected(this)) {
			showToast(R.string.net_status_error);
		} else {
			// The returned dialog is kept in mLoadingDialog so both callbacks dismiss the same
			// one, whether the request succeeds or fails.
			mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
			HttpRequester.getInstance(this).get("https://api.example/app-fund/home/bank/getList", Res133011.class, null, new ResponseListener<Res133011>() {
				@Override
				public void onResponse(Res133011 response) {
					List<Res133011.Result> data = response.data;
					// The response's list replaces the adapter's contents.
					mAdapter.setCards(data);
					DialogUtils.dismissDialog(mLoadingDialog);
				}
				@Override
				public void onErrorResponse(VolleyError error) {
					DialogUtils.dismissDialog(mLoadingDialog);
				}
			});
		}
	}

	private void deleteCard(final int position){
		if (!DialogUtils.isNetworkConnected(this)) {
			showToast(R.string.net_status_error);
		} else {
			// Reads the card at the index captured at the long press; only its id goes into the
			// request.
			Res133011.Result card = mAdapter.getCards().get(position);
			Req133013 cardReq = new Req133013();
			cardReq.id = card.id;
			mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
			HttpRequester.getInstance(this).post("https://api.example/app-fund/home/bank/remove", cardReq, BaseResponse.class, new ResponseListener<BaseResponse>() {
				@Override
				public void onResponse(BaseResponse response) {
					DialogUtils.dismissDialog(mLoadingDialog);
					// Code "0" means success; any other code shows the server's message and leaves
					// the list as it is.
					if ("0".equals(response.code)) {
						showToast(R.string.delete_success);
						// Removing from the adapter's own list and then calling notifyItemRemoved
						// updates just that row without a reload; for example, deleting index 1 of
						// three cards shifts the third card to index 1.
						mAdapter.getCards().remove(position);
						mAdapter.notifyItemRemoved(position);
					} else {
						showToast(response.message);
					}
				}

				@Override
				public void onErrorResponse(VolleyError error) {
					DialogUtils.dismissDialog(mLoadingDialog);
					showToast(R.string.delete_fail);
				}
			});
		}
	}

	/**
	 * Request code matched in onActivityResult to pick out the add-card result.
	 */
	private static int CODE_ADD_BANK = 1001;

	/**
	 * Public and taking a View, which is the signature a layout onClick attribute requires.
	 */
	public void onAddBankClick(View view) {
		startActivityForResult(new Intent(this, AddBankCardActivity.class), CODE_ADD_BANK);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return from the add screen is handled; the new card arrives as the
		// Serializable "bank" extra and is appended without refetching the list.
		if (resultCode == RESULT_OK) {
			if (requestCode == CODE_ADD_BANK) {
				Res133011.Result card = (Res133011.Result) data.getSerializableExtra("bank");
				mAdapter.addCard(card);
			}
		}
	}
}
