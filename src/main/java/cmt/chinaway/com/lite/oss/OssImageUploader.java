package cmt.chinaway.com.lite.oss;

import cmt.chinaway.com.lite.network.ServiceException;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.oss.api.OssApi;
import cmt.chinaway.com.lite.oss.entity.OssConfigData;
import cmt.chinaway.com.lite.oss.entity.OssResponse;

import app.util.ImageUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.nio.charset.Charset;

public class OssImageUploader {

    public static String uploadImage(String imgUrl) {
        try {
            OssConfigData config = OssTools.loadCachedConfig("oss_perpetual_cache");
            if (config == null) {
                OssResponse ossResponse = RequestUtils.getMapRetrofit()
                        .create(OssApi.class).fetchPerpetualOssSignatureCall().execute().body();

                if (ossResponse != null && ossResponse.isSusscess()) {
                    config = ossResponse.getData();
                    OssTools.saveConfigCache(config, "oss_perpetual_cache");
                } else {
                    throw new ServiceException(ossResponse.getCode(), ossResponse.getErrorMsg());
                }

            }

            byte[] bytes = ImageUtils.compressFile(imgUrl, 100, 1258291L);

            if (bytes == null) {
                throw new ServiceException("图片上传压缩失败，请重试！");
            }
            String fileName = System.currentTimeMillis() + ".jpg";
            String objectKey = String.format("%s%s", config.dir, fileName);
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            builder.addFormDataPart("name", fileName);
            builder.addFormDataPart("key", objectKey);
            builder.addFormDataPart("policy", config.policy);
            builder.addFormDataPart("signature", config.signature);
            builder.addFormDataPart("OSSAccessKeyId", config.accessId);
            builder.addFormDataPart("success_action_status", "200");
            //上传的文件
            builder.addFormDataPart("file", null,
                    RequestBody.create(MediaType.parse("image/jpeg"), bytes));
            MultipartBody multipartBody = builder.build();
            multipartBody.contentType().charset(Charset.forName("ISO8859-1"));
            OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.post(multipartBody);
            requestBuilder.url(config.host);
            try (Response response = okHttpClient.newCall(requestBuilder.build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new ServiceException("图片上传失败，请重试！");
                }
            }
            return objectKey;
        } catch (ServiceException e) {
            throw e;
        } catch (Exception e) {
            throw new ServiceException("图片上传失败，请重试！");
        }
    }

}
