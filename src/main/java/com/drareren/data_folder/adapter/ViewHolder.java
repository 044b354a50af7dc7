package com.drareren.data_folder.adapter;

import android.widget.TextView;

/**
 * SD-Card information list-view holder
 *
 */
class ViewHolder {
    /**
     * Holds the data label so a reused row skips findViewById.
     */
    TextView dataView;
}
