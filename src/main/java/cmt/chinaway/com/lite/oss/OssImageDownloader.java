package cmt.chinaway.com.lite.oss;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.oss.api.OssApi;
import cmt.chinaway.com.lite.oss.entity.OssFileInfoResponse;

/**
 * Image downloader for UIL that also reads "oss://key" URIs (as OssImageLoader builds them): the
 * key is turned into a download URL by OssApi.fetchOssFileInfoCall, then fetched over http.
 */
public class OssImageDownloader extends BaseImageDownloader {

    public OssImageDownloader(Context context) {
        super(context);
    }

    @Override
    protected InputStream getStreamFromOtherSource(String imageUri, Object extra) throws IOException {
        if (OssScheme.parse(imageUri) != OssScheme.OSS) {
            return super.getStreamFromOtherSource(imageUri, extra);
        }
        OssFileInfoResponse response = RequestUtils.getMapRetrofit().create(OssApi.class)
                .fetchOssFileInfoCall(OssScheme.OSS.stripScheme(imageUri)).execute().body();
        List<String> urls = response == null ? null : response.dataList;
        if (urls == null || urls.isEmpty()) {
            throw new IOException("no download url for " + imageUri);
        }
        return getStreamFromNetwork(urls.get(0), extra);
    }
}
