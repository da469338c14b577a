/*
 * Edits a list of SceneryOrderInput.RealBookInfoBean records, one row per person, with name,
 * mobile and ID-card fields numbered from 1. Each bind fills the three EditTexts from the bean at
 * that position and installs watchers that write every later edit back into the same list element.
 * The adapter keeps the caller's list reference, so the caller's objects hold the entered values
 * once editing ends. The watchers are stored on the holder so that a recycled holder can detach
 * the previous row's watchers before it is filled for its new row.
 */
package com.calnovex.online.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.online.R;
import com.calnovex.online.bean.order.SceneryOrderInput;

import java.util.List;

public class RealBookInfoAdapter extends RecyclerView.Adapter<RealBookInfoAdapter.ViewHolder> {

    private final String TAG = RealBookInfoAdapter.class.getSimpleName();
    private List<SceneryOrderInput.RealBookInfoBean> mNameList;
    Context mContext;
    /**
     * Static, so all instances share it; in this class it is only read for the bind log.
     */
    private static int focusPosition = 0;
    private MeListener listener;
    private boolean isNeedCard;

    public RealBookInfoAdapter(List<SceneryOrderInput.RealBookInfoBean> data, Context context, boolean isNeedName, boolean isNeedCard) {
        mNameList = data;
        mContext = context;
        this.isNeedCard = isNeedCard;
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so with stable ids a row's id is its current index.
        return position;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_user_info, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position is passed along and captured by the watchers, so edits go to the index the
        // row had when it was bound.
        holder.bind(mNameList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mNameList == null ? 0 : mNameList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_username, tv_mobile, tv_id_card;
        EditText et_name, et_mobile, et_id_card;
        LinearLayout ll_name, ll_mobile, ll_id_card;
        TextWatcher nameWatcher, mobileWatcher, idCardWatcher;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_username = itemView.findViewById(R.id.tv_username);
            tv_mobile = itemView.findViewById(R.id.tv_mobile);
            tv_id_card = itemView.findViewById(R.id.tv_id_card);
            et_name = itemView.findViewById(R.id.et_name);
            et_mobile = itemView.findViewById(R.id.et_mobile);
            et_id_card = itemView.findViewById(R.id.et_id_card);
            ll_name = itemView.findViewById(R.id.ll_name);
            ll_mobile = itemView.findViewById(R.id.ll_mobile);
            ll_id_card = itemView.findViewById(R.id.ll_id_card);

        }

        void bind(SceneryOrderInput.RealBookInfoBean name, int position) {
            // The labels count from 1: position 0 gets 1 appended to the label text, and position
            // 2 gets 3.
            tv_username.setText(String.format("姓名%s", (position + 1)));
            tv_mobile.setText(String.format("手机号%s", (position + 1)));
            tv_id_card.setText(String.format("身份证号%s", (position + 1)));

            Log.e(TAG, "bind focusPosition:" + focusPosition + ",position:" + position);


            // addTextChangedListener adds a watcher and keeps the old ones, so the watcher from
            // the previous bind of this holder is removed first; each field is then filled from
            // this position's bean before its new watcher is added.
            et_name.removeTextChangedListener(nameWatcher);
            // setText runs after the old watcher is removed and before the new one is added, so
            // filling the field never writes a value back into any bean.
            et_name.setText(name.getName());
            // Kept in a field so that the next bind of this holder can pass this same object to
            // removeTextChangedListener.
            nameWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        // Writes through the captured index into the list rather than through the
                        // bean passed to bind; if the list no longer has that index, the exception
                        // is printed and the edit is not stored.
                        mNameList.get(position).setName(s.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            et_name.addTextChangedListener(nameWatcher);

            et_mobile.removeTextChangedListener(mobileWatcher);
            et_mobile.setText(name.getMobile());
            mobileWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        // Same write-back for the mobile field, into the element at the position
                        // captured when the row was bound.
                        mNameList.get(position).setMobile(s.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            et_mobile.addTextChangedListener(mobileWatcher);

            et_id_card.removeTextChangedListener(idCardWatcher);
            et_id_card.setText(name.getIdCard());
            idCardWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        // Same write-back for the ID-card field; an index missing from the list is
                        // printed and that edit is dropped.
                        mNameList.get(position).setIdCard(s.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            et_id_card.addTextChangedListener(idCardWatcher);


        }
    }


    public interface MeListener {
        void onTypeClick(int position);

        void onTypeFocus(int position, boolean hasFocus);
    }

    public void setMeListener(MeListener listener) {
        this.listener = listener;
    }
}
