/*
 * Pools decoders so that a decoder handed out is not handed out again until it is given back. mAll
 * holds every registered decoder, and mIdle holds those not lent out. provideAll lends out and
 * empties the idle set, and giveback returns a decoder only if it is still registered. All methods
 * synchronize on the provider.
 */
package com.ixvoro.android.zview.manager.process;

import com.ixvoro.android.zview.decoder.Decoder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 解码器池：provideAll 借出当前空闲的全部解码器，giveback 归还；忙碌的解码器不会被重复借出
 */
class DecoderProvider {

    private final Set<Decoder> mAll = new LinkedHashSet<>();
    private final Set<Decoder> mIdle = new LinkedHashSet<>();

    synchronized void add(Decoder decoder) {
        // Null and duplicate decoders are ignored, and a newly added decoder starts idle.
        if (decoder != null && mAll.add(decoder)) {
            mIdle.add(decoder);
        }
    }

    synchronized boolean remove(Decoder decoder) {
        // Removing a decoder that is lent out unregisters it, so its later giveback is dropped.
        mIdle.remove(decoder);
        return mAll.remove(decoder);
    }

    synchronized Collection<Decoder> provideAll() {
        List<Decoder> decoders = new ArrayList<>(mIdle);
        mIdle.clear();
        return decoders;
    }

    synchronized void giveback(Decoder decoder) {
        if (mAll.contains(decoder)) {
            mIdle.add(decoder);
        }
    }

    synchronized void releaseAll() {
        for (Decoder decoder : mAll) {
            // Releases every registered decoder, including any that are lent out.
            decoder.release();
        }
        mAll.clear();
        mIdle.clear();
    }
}
