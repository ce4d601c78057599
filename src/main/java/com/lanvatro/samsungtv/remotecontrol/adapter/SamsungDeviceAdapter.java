/*
 * Lists discovered TVs, one row each, from a list the caller keeps. Rows are read from that same
 * list, so the caller must notify the adapter after changing it. Tapping a row passes its current
 * position to the listener, which looks the device up itself.
 */
package com.lanvatro.samsungtv.remotecontrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvatro.samsungtv.remotecontrol.R;
import com.lanvatro.samsungtv.remotecontrol.model.SamsungDeviceModel;
import com.lanvatro.samsungtv.remotecontrol.my_interface.IItemOnClickDeviceListener;

import java.util.ArrayList;

/**
 * One row per TV found, with its name and IP address. A tap hands the row's position to the
 * listener.
 */
public class SamsungDeviceAdapter extends RecyclerView.Adapter<SamsungDeviceAdapter.DeviceViewHolder> {
    private final Context mContext;
    /**
     * Held by reference, so getItemCount and binding always read the caller's current contents.
     */
    private final ArrayList<SamsungDeviceModel> listDevices;
    private final IItemOnClickDeviceListener listener;

    public SamsungDeviceAdapter(Context mContext, ArrayList<SamsungDeviceModel> listDevices, IItemOnClickDeviceListener listener) {
        this.mContext = mContext;
        this.listDevices = listDevices;
        this.listener = listener;
    }

    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context instead of the parent's, so rows take that context's
        // theme.
        return new DeviceViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_devices, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
        SamsungDeviceModel device = listDevices.get(position);
        holder.tvDevice.setText(device.getName());
        holder.tvIp.setText(device.getDeviceIp());
        // getAdapterPosition is read at tap time, not at bind time, so a row that has moved since
        // binding reports where it is now; while a layout change is pending it can be
        // RecyclerView.NO_POSITION, which is -1.
        holder.itemView.setOnClickListener(v -> listener.onClickListener(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return listDevices.size();
    }

    static class DeviceViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvDevice;
        private final TextView tvIp;

        DeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDevice = itemView.findViewById(R.id.tv_device);
            tvIp = itemView.findViewById(R.id.tv_ip);
        }
    }
}
