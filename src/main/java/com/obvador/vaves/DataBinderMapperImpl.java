/*
 * Gives the data binding framework two mappers to consult besides this one: the base adapters
 * mapper and the mapper from the com.potyvideo.library package.
 */
package com.obvador.vaves;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    private static final SparseIntArray EMPTY_ARRAY = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.potyvideo.library.DataBinderMapperImpl());
        return result;
    }
}
