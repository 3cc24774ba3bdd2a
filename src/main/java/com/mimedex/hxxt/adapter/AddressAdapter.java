/*
 * RecyclerView adapter that lists delivery addresses and runs the per-row delete, set-default and
 * edit actions. Each bound row joins the province, city and county names looked up in
 * RegionsResult with the detail text. The delete and default actions post a request and change the
 * local list only when the response code is "0". Both actions show and dismiss the shared
 * loadingDialog. Edit stores the row position in selectedPosition and opens AddressEditActivity
 * for result 101. The hosting activity can then write the edited bean back with replaceAddress at
 * getSelectedPosition().
 */
package com.mimedex.hxxt.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.AddressEditActivity;
import com.mimedex.hxxt.activity.AddressManagerActivity;
import com.mimedex.hxxt.bean.AddressBean;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req133005;
import com.mimedex.hxxt.bean.req.Req133006;
import com.mimedex.hxxt.db.CityData;
import com.mimedex.hxxt.db.CountyData;
import com.mimedex.hxxt.db.ProvinceData;
import com.mimedex.hxxt.db.RegionsResult;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.widget.dialog.DialogCallbacks;
import com.mimedex.hxxt.widget.dialog.TwoButtonsAndShortDialog;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> implements com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration.VisibilityProvider {

    /**
     * Must be an AddressManagerActivity. The delete and default handlers cast it to that type, and
     * the edit handler casts it to Activity to start the editor.
     */
    private Context context;
    /**
     * Passed back into DialogUtils.showLoading on each request, and the returned dialog is kept so
     * the next request can reuse it.
     */
    private Dialog loadingDialog;
    /**
     * Stays null until setAddresses or prependAddress runs, which is why getItemCount checks for
     * null.
     */
    private List<AddressBean> addresses;
    /**
     * Index of the row whose edit button was pressed last. It is recorded before the editor opens
     * so the result can be put back at the same index.
     */
    private int selectedPosition;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public AddressAdapter(Context context){
        this.context = context;
    }

    /**
     * Keeps the caller's list object itself rather than a copy. Later deletes and flag changes
     * therefore show up in the caller's list too.
     */
    public void setAddresses(List<AddressBean> addressBeans) {
        this.addresses = addressBeans;
        notifyDataSetChanged();
    }

    /**
     * Clears isDefault on every existing entry before inserting at index 0, so only the new bean
     * can carry the default flag. The flags are cleared even when addressBean is null, but a null
     * bean is never added.
     */
    public void prependAddress(AddressBean addressBean){
        if(!ListUtils.isNotEmpty(addresses)){
            addresses = new ArrayList<>();
        }else {
            for (AddressBean bean : addresses){
                bean.isDefault = 0;
            }
        }
        if(addressBean != null){
            addresses.add(0,addressBean);
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike prependAddress, this does not create the list, so addresses must already be set. The
     * index must lie in 0..size.
     */
    public void insertAddress(AddressBean addressBean, int i){
        if(addressBean != null){
            addresses.add(i,addressBean);
            notifyDataSetChanged();
        }
    }

    /**
     * The index must be an existing row, such as the value saved in selectedPosition when the
     * editor was opened.
     */
    public void replaceAddress(AddressBean addressBean, int i){
        if(addressBean != null){
            addresses.set(i, addressBean);
            notifyDataSetChanged();
        }
    }

    public List<AddressBean> getAddresses() {
        return addresses;
    }

    /**
     * Returns the first entry with isDefault == 1. It returns null when the list is null, empty,
     * or has no default.
     */
    public AddressBean getDefaultAddress(){
        List<AddressBean> addresses = getAddresses();
        if(ListUtils.isNotEmpty(addresses)){
            for(AddressBean bean : addresses){
                if(bean.isDefault == 1){
                    return bean;
                }
            }
        }
        return null;
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_address_manager_item, null);
        return new AddressViewHolder(root);
    }

    @Override
    public void onBindViewHolder(final AddressViewHolder holder, final int position) {
        final AddressBean address = addresses.get(position);
        holder.nameView.setText(address.receiver);
        holder.phoneView.setText(address.telephone);
        // The parts are joined with no separators and any missing part is skipped. For example,
        // province "A", an unknown city id, county "C" and detail "D" give "ACD".
        StringBuilder fullAddress = new StringBuilder("");
        ProvinceData province = RegionsResult.getProvinceById(ListUtils.toInt(address.provinceId));
        if(province != null) {
            fullAddress.append(province.name);
        }
        CityData city = RegionsResult.getCityById(ListUtils.toInt(address.cityId));
        if(city != null){
            fullAddress.append(city.name);
        }
        CountyData county = RegionsResult.getCountyById(ListUtils.toInt(address.countyId));
        if(county != null){
            fullAddress.append(county.name);
        }

        if(!TextUtils.isEmpty(address.detailAddress)) {
            fullAddress.append(address.detailAddress);
        }
        holder.addressView.setText(fullAddress.toString());
        // The listeners are recreated on every bind so that each one captures the bean currently
        // bound to this recycled holder.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAddress(address.id);
            }
        });
        // Both branches are needed because a recycled holder would otherwise keep the checkbox
        // state of the row it showed before.
        if(address.isDefault == 1){
            holder.defaultCheckBox.setChecked(true);
        }else {
            holder.defaultCheckBox.setChecked(false);
        }
        // Sends the set-default request. The stored isDefault flags change only after a successful
        // response.
        holder.defaultCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDefaultAddress(address.id);
            }
        });
        holder.editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bean as the "item" extra. Request code 101 is what lets the activity
                // tell this result apart in onActivityResult.
                Intent intent = new Intent(context, AddressEditActivity.class);
                intent.putExtra("item",address);
                // Uses the position captured at bind time, so it matches the row's index as of the
                // last bind.
                setSelectedPosition(position);
                ((Activity)context).startActivityForResult(intent,101);
            }
        });

    }

    @Override
    public int getItemCount() {
        return addresses == null ? 0 : addresses.size();
    }

    @Override
    public boolean shouldHideDivider(int groupPosition, RecyclerView rvList) {
        return false;
    }

    class AddressViewHolder extends RecyclerView.ViewHolder{

        TextView nameView,phoneView,addressView,editView,deleteView;
        CheckBox defaultCheckBox;
        RelativeLayout itemLayout;

        public AddressViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.address_name);
            phoneView = (TextView) itemView.findViewById(R.id.address_phone);
            addressView = (TextView) itemView.findViewById(R.id.address);
            editView = (TextView) itemView.findViewById(R.id.edit);
            deleteView = (TextView) itemView.findViewById(R.id.delete);
            defaultCheckBox = (CheckBox) itemView.findViewById(R.id.cb_address);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_one);
        }
    }

    /**
     * The request is sent only from the confirm button of the dialog, and cancelling just closes
     * the dialog. id is the server id of the address, not its list position.
     */
    private void deleteAddress(final long id){
        final TwoButtonsAndShortDialog dialog = new TwoButtonsAndShortDialog(context);
        dialog.setTitle(context.getString(R.string.delete_tips));
        dialog.setMessage(context.getString(R.string.delete_tips_content));
        dialog.setOnNegativeClickListener(new DialogCallbacks.NegativeClickCallback() {
            @Override
            public void onNegativeClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setOnPositiveClickListener(new DialogCallbacks.PositiveClickCallback() {
            @Override
            public void onPositiveClick(View view) {
                dialog.dismiss();
                final AddressManagerActivity activity = (AddressManagerActivity)context;
                loadingDialog = DialogUtils.showLoading(context,loadingDialog);
                Req133005 req = new Req133005();
                req.setId(id);
                HttpRequester.getInstance(context)
                        .request("https://service.example/app-fund/address/remove", req, BaseResponse.class, new ResponseListener<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response) {
                        DialogUtils.dismissLoading(loadingDialog);
                        // Code "0" is the only case treated as success. Any other code shows the
                        // server's message and leaves the list unchanged.
                        if(response.code.equals("0")){
                            DialogUtils.showToast(activity, R.string.address_delete_success);
                            // Removes the first entry whose id matches. The break stops the index
                            // loop right after the removal, so the shifted indexes are never
                            // visited.
                            for(int i = 0;i < addresses.size();i++){
                                AddressBean bean = addresses.get(i);
                                if(bean.id == id){
                                    addresses.remove(bean);
                                    // the default address was removed: hand the new first one back to the caller
                                    if(bean.isDefault == 1){
                                        Intent intent = new Intent();
                                        // If the list is now empty, the intent carries no
                                        // "address" extra and the caller still receives RESULT_OK.
                                        if(ListUtils.isNotEmpty(addresses)){
                                            intent.putExtra("address",addresses.get(0));
                                        }
                                        ((AddressManagerActivity)context).setResult(Activity.RESULT_OK,intent);
                                    }
                                    break;
                                }
                            }
                            // Runs even when no entry matched the id, which simply redraws the
                            // unchanged list.
                            notifyDataSetChanged();
                        }else {
                            DialogUtils.showToast(activity, response.message);
                        }
                        LogUtils.debug(response.toString());
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network error only the loading dialog closes, and the list stays as
                        // it was.
                        DialogUtils.dismissLoading(loadingDialog);
                        LogUtils.debug(error.getLocalizedMessage());
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * Unlike delete, this action sends at once with no confirmation dialog.
     */
    private void setDefaultAddress(final long id){
        final AddressManagerActivity activity = (AddressManagerActivity)context;
        loadingDialog = DialogUtils.showLoading(context, loadingDialog);
        Req133006 req = new Req133006();
        req.setId(id);
        HttpRequester.getInstance(context)
                .request("https://service.example/app-fund/address/setDefault", req,
                        BaseResponse.class, new ResponseListener<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                DialogUtils.dismissLoading(loadingDialog);
                if(response.code.equals("0")){
                    DialogUtils.showToast(activity, R.string.address_defaultset_success);
                    List<AddressBean> addresses = getAddresses();
                    // Marks exactly the matching id as default. For example, ids [5, 7, 9] with id
                    // 7 give flags [0, 1, 0], and an id not in the list clears every flag.
                    for (int i = 0;i < addresses.size();i++){
                        AddressBean bean = addresses.get(i);
                        if(bean.id == id){
                            bean.isDefault = 1;
                        }else {
                            bean.isDefault = 0;
                        }
                    }
                    notifyDataSetChanged();
                }else {
                    DialogUtils.showToast(activity, response.message);
                }
                LogUtils.debug(response.toString());
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request leaves every isDefault flag untouched.
                DialogUtils.dismissLoading(loadingDialog);
            }
        });
    }
}
