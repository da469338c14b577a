/*
 * Shows one input row per entry of the list passed in, each with a numbered name field and an ID
 * card field, and writes every edit straight back into that same list. The caller can then read
 * the typed values from its own list. The adapter holds the list by reference, the row count
 * follows its size, and a null list gives zero rows. The hideCard flag collapses the ID card block
 * in the rows' holders when they are created.
 */
package com.calnovex.online.adapter;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.online.R;
import com.calnovex.online.bean.order.GoodPayInput;

import java.util.List;

public class GoodOrderUserAdapter extends RecyclerView.Adapter<GoodOrderUserAdapter.ViewHolder> {
    private final String TAG = "GoodOrderUserAdapter";
    private List<GoodPayInput.ExtraUserInfoInput> mNameList;
    Context mContext;
    /**
     * Static, so one value is shared by every instance of this adapter; in this class it is only
     * read, for the bind log.
     */
    private static int focusPosition = 0;
    private boolean isHideCard;
    public GoodOrderUserAdapter(List<GoodPayInput.ExtraUserInfoInput> nameList, Context context,boolean hideCard) {
        mNameList = nameList;
        mContext = context;
        isHideCard=hideCard;
        // Stable IDs come from getItemId, which ties each ID to a slot rather than to a list
        // entry.
        setHasStableIds(true);
    }
    @Override
    public long getItemId(int position) {
        // The ID is the row index, so the third row has ID 2.
        return position;
    }

    @NonNull
    @Override
    public GoodOrderUserAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_user_info, parent, false);
        return new GoodOrderUserAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GoodOrderUserAdapter.ViewHolder holder,final int position) {
        holder.bind(mNameList.get(position),position);
    }


    @Override
    public int getItemCount() {
        return mNameList == null ? 0 : mNameList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_username;
        TextView tv_id_card;
        EditText et_name;
        EditText et_id_card;
        LinearLayout ll_id_card;
        TextWatcher nameWatcher;
        TextWatcher idCardWatcher;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_username = itemView.findViewById(R.id.tv_username);
            tv_id_card = itemView.findViewById(R.id.tv_id_card);
            et_name = itemView.findViewById(R.id.et_name);
            et_id_card = itemView.findViewById(R.id.et_id_card);
            ll_id_card=itemView.findViewById(R.id.ll_id_card);
            // isHideCard is set only in the constructor, so every holder of one adapter shows or
            // hides the ID card block the same way.
            if(isHideCard){
                ll_id_card.setVisibility(View.GONE);
            }
        }

        @SuppressLint("RestrictedApi")
        void bind(GoodPayInput.ExtraUserInfoInput name, final int position) {
             // Labels are 1-based, so position 0 gets the number 1 after each label.
             tv_username.setText(String.format("姓名%s",position+1));
             tv_id_card.setText(String.format("身份证号%s",position+1));
            Log.e(TAG,"bind focusPosition:"+focusPosition+",position:"+position);
            // Each bind removes the holder's previous watchers, shows this position's values and
            // then adds new watchers, so a recycled holder shows and writes only the position it is
            // currently bound to.
            if (nameWatcher != null) et_name.removeTextChangedListener(nameWatcher);
            if (idCardWatcher != null) et_id_card.removeTextChangedListener(idCardWatcher);
            // The stored values are restored while none of this holder's watchers is attached, so
            // filling the fields does not write back into the list.
            et_name.setText(name.getName());
            et_id_card.setText(name.getIdCardNo());
            // The watcher is kept in a field so the next bind of this holder can detach it before
            // attaching a new one.
            et_name.addTextChangedListener(nameWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    //输入文本之后的状态监听方法
                    try {
                        // position is the index captured at bind time. If it no longer fits the
                        // list, the exception is caught and only its trace is printed, so the edit
                        // is dropped.
                        mNameList.get(position).setName(s.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            et_id_card.addTextChangedListener(idCardWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    //输入文本之后的状态监听方法
                    try {
                        // Same write-back as the name field, into the ID card number of the entry
                        // at the captured position.
                        mNameList.get(position).setIdCardNo(s.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
    private MeListener listener;

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setMeListener(GoodOrderUserAdapter.MeListener listener) {
        this.listener = listener;
    }

    /**
     * Callback contract: a click at a position, and a focus change at a position with the new
     * focus state.
     */
    public interface MeListener {
        void onTypeClick(int position);

        void onTypeFocus(int position, boolean hasFocus);
    }
}
