// Stand-in for AMap's input tips (a server), over stubs/places.tsv.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Place;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        List<Tip> tips = new ArrayList<>();
        int code = query.keyword.trim().isEmpty() ? AMapException.CODE_AMAP_SERVICE_INVALID_PARAMS : AMapException.CODE_AMAP_SUCCESS;
        for (Place place : Place.ALL) {
            // In this stub, tips are plain substring matches on the name; AMap's service matches
            // more loosely and ranks its tips.
            if (code == AMapException.CODE_AMAP_SUCCESS && place.matches(query.keyword, query.city)) {
                tips.add(new Tip(place));
            }
        }
        main.post(() -> listener.onGetInputtips(tips, code));
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tipList, int rCode);
    }
}
