package cmt.chinaway.com.lite.oss;

import cmt.chinaway.com.lite.network.ServiceException;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.oss.api.OssApi;
import cmt.chinaway.com.lite.oss.entity.OssConfigData;
import cmt.chinaway.com.lite.oss.entity.OssResponse;

import app.util.ImageUtils;

import f.c0;
import f.w;
import f.x;

import java.nio.charset.Charset;

public class OssImageUploader {

    public static String uploadImage(String imgUrl) {
        try {
            OssConfigData d = OssTools.loadCachedConfig("oss_perpetual_cache");
            if (d == null) {
                OssResponse baseEntity = RequestUtils.getMapRetrofit()
                        .create(OssApi.class).fetchPerpetualOssSignatureCall().execute().body();

                if (baseEntity != null && baseEntity.isSusscess()) {
                    d = baseEntity.getData();
                    OssTools.saveConfigCache(d, "oss_perpetual_cache");
                } else {
                    throw new ServiceException(baseEntity.getCode(), baseEntity.getErrorMsg());
                }

            }

            byte[] bytes = ImageUtils.compressFile(imgUrl, 100, 1258291L);

            if (bytes == null) {
                throw new ServiceException("图片上传压缩失败，请重试！");
            }
            String fileName = System.currentTimeMillis() + ".jpg";
            String objectKey = String.format("%s%s", d.dir, fileName);
            x.a builder = new x.a();
            builder.f(x.f_4);
            builder.a("name", fileName);
            builder.a("key", objectKey);
            builder.a("policy", d.policy);
            builder.a("signature", d.signature);
            builder.a("OSSAccessKeyId", d.accessId);
            builder.a("success_action_status", "200");
            //上传的文件
            builder.b("file", null,
                    c0.create(w.d("image/jpeg"), bytes));
            x multipartBody = builder.e();
            multipartBody.contentType().b(Charset.forName("ISO8859-1"));
            f.y okHttpClient = new f.y.b_2().c();
            f.b0.a b = new f.b0.a();
            b.j(multipartBody);
            b.n(d.host);
            okHttpClient.a(b.b()).execute();
            return objectKey;
        } catch (ServiceException e) {
            throw e;
        } catch (Exception e) {
            throw new ServiceException("图片上传失败，请重试！");
        }
    }

}
