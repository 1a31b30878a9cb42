// Stand-in for the data-binding mapper of the AndExoPlayer video-player library (com.potyvideo,
// not served here). The player view of this stand-in uses no data-binding layouts, so it maps
// nothing; com.obvador.vaves.DataBinderMapperImpl lists it.
package com.potyvideo.library;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
