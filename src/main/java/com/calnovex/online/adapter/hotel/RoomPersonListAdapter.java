/*
 * Shows one name field per room guest and writes edits back into the list passed to the
 * constructor. The adapter stores that reference, so the caller reads the typed names from its own
 * list and no other copy exists. Each ViewHolder registers one TextWatcher when it is created. The
 * watcher writes the trimmed text into the list at boundPosition. bind sets the title and the
 * stored name and then sets boundPosition. The list's size never changes here: only existing slots
 * are overwritten.
 */
package com.calnovex.online.adapter.hotel;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.online.R;

import java.util.ArrayList;

/**
 * 入住人姓名：每间房一个输入框，输入的内容直接写回传入的 nameList 对应位置。
 */
public class RoomPersonListAdapter extends RecyclerView.Adapter<RoomPersonListAdapter.ViewHolder> {
    private ArrayList<String> nameList;
    private Context mContext;

    public RoomPersonListAdapter(ArrayList<String> nameList, Context context) {
        this.nameList = nameList;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_room_person, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, so no holder ever touches it.
        return nameList == null ? 0 : nameList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_room_person_title;
        EditText et_room_person_name;
        /**
         * boundPosition is the list index this holder currently edits. -1 means it is not bound,
         * and writes are then skipped.
         */
        int boundPosition;

        ViewHolder(View itemView) {
            super(itemView);
            tv_room_person_title = itemView.findViewById(R.id.tv_room_person_title);
            et_room_person_name = itemView.findViewById(R.id.et_room_person_name);
            // 只加一次监听，写回当前绑定的位置，复用时不会叠加
            et_room_person_name.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The bounds check skips the write while boundPosition is -1, and also when
                    // the list is now shorter than the stored index.
                    if (boundPosition >= 0 && boundPosition < nameList.size()) {
                        // Stores the text trimmed, so "  Li " is saved as "Li". The field itself
                        // keeps the spaces.
                        nameList.set(boundPosition, s.toString().trim());
                    }
                }
            });
        }

        void bind(int position) {
            // 先置为 -1，setText 触发的回调不会改动列表
            boundPosition = -1;
            // The title counts from 1, so position 0 shows "入住人1".
            tv_room_person_title.setText(String.format("入住人%s", position + 1));
            et_room_person_name.setText(nameList.get(position));
            // Set only after setText, so later user edits go to this position and not to the one
            // the holder was previously bound to.
            boundPosition = position;
        }
    }
}
