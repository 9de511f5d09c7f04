package com.dornerio.tbapp;

import android.util.SparseIntArray;
import androidx.databinding.DataBinderMapper;

/**
 * Data binding resolves each layout's generated binding class through this mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Lookup table from layout ids to internal binding ids
    private static final SparseIntArray layoutIds = new SparseIntArray(374);
}
