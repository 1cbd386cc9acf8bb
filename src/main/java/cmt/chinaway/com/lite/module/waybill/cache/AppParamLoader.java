/*
 * Fetches an organization's app parameters from the main service, decrypts them with an embedded
 * RSA public key and keeps the parsed AppParam in a process-wide map keyed by app code.
 * fetchAppParam is the entry point: it checks the cache, queries the org config to skip test
 * organizations, then requests the encrypted params. It hands them to parseAppParam, which strips
 * spaces and calls decryptWithPublicKey before Jackson binds the JSON. Only results with a
 * non-empty enterprise sender code are cached. Decryption and parsing failures yield null, while
 * IOExceptions from the network calls propagate to the caller.
 */
package cmt.chinaway.com.lite.module.waybill.cache;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import cmt.chinaway.com.lite.entity.BaseResponseEntity;
import cmt.chinaway.com.lite.module.main.api.MainApi;
import cmt.chinaway.com.lite.module.waybill.entity.AppParam;
import cmt.chinaway.com.lite.module.waybill.entity.AppParamEntity;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.util.BytesConverter;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

/**
 * 授权参数加载器，用于获取和缓存应用参数。
 * 
 * <p>该类提供以下功能：</p>
 * <ul>
 *   <li>从服务器获取加密的应用参数</li>
 *   <li>使用公钥解密参数数据</li>
 *   <li>缓存应用参数</li>
 *   <li>支持测试机构识别</li>
 * </ul>
 */
public class AppParamLoader {
    /** 应用参数缓存映射 */
    private static Map<String, AppParam> APP_PARAM_CACHE = new ConcurrentHashMap<>(2);

    /**
     * 使用公钥解密数据。
     * 
     * <p>该方法使用RSA算法和公钥解密加密数据：</p>
     * <ol>
     *   <li>将Base64编码的公钥转换为PublicKey对象</li>
     *   <li>使用RSA/ECB/PKCS1Padding算法解密</li>
     *   <li>处理分块解密以适应密钥长度限制</li>
     * </ol>
     * 
     * @param data 待解密的数据
     * @return 解密后的数据字节数组
     * @throws Exception 解密过程中的异常
     */
    public static byte[] decryptWithPublicKey(String data) throws Exception {
        // 将字符串转换为字节数组
        byte[] source = BytesConverter.toBytes(data);
        
        // 公钥字符串（Base64编码）
        String publicKeyString = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDBloy5FcnvTgVUzR/T+hcXuXSg/yavfEZcQXh3S2bU0AT86x60kpV+uRcIYVARehrkaVniBQ3ht+5lE6AkABHQO/ggVSToQqJFTx1F8hyMjJwuiMVV4GqZVhhgv0r/qmRIcZYb2twsGOaXPyhfg5Ajws37RmpNrWe4oRzc28t5iQIDAQAB";
        
        // 将公钥字符串转换为PublicKey对象
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(Base64.decode(publicKeyString, Base64.DEFAULT));
        // The embedded key is Base64-decoded into an X.509 public key spec and turned into an RSA
        // PublicKey by the KeyFactory.
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(x509EncodedKeySpec);

        // 初始化解密器
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // Decrypting with the public key recovers data that was encrypted with the matching
        // private key; with PKCS1 padding each ciphertext block is exactly one modulus long.
        cipher.init(Cipher.DECRYPT_MODE, publicKey);

        // 获取密钥长度（字节）
        int blockSize = (int) (((RSAKey) publicKey).getModulus().bitLength() / 8);
        // The block size is the modulus length in bytes, e.g. 2048 bits / 8 = 256; only if that
        // value were negative would the whole input be used as one block.
        if (blockSize < 0) {
            blockSize = source.length;
        }

        // 分块解密数据
        int offset = 0;
        int inputLen = source.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Decrypts block by block and concatenates the plaintexts, so the input length must be a
        // multiple of the block size. For example, 384 bytes with a 128-byte block take three
        // doFinal calls at offsets 0, 128 and 256.
        while (inputLen > 0) {
            int len = Math.min(inputLen, blockSize);
            // doFinal resets the cipher after each call, so the same instance decrypts the next
            // block.
            byte[] encryptedData = cipher.doFinal(source, offset, len);
            out.write(encryptedData);
            offset += len;
            inputLen -= len;
        }

        return out.toByteArray();
    }

    /**
     * 获取应用参数。
     * 
     * <p>该方法首先检查缓存，如果缓存中没有则从服务器获取。</p>
     * <p>处理流程：</p>
     * <ol>
     *   <li>检查缓存中是否有应用参数</li>
     *   <li>从服务器获取机构配置，检查是否为测试机构</li>
     *   <li>从服务器获取应用参数并解析</li>
     *   <li>缓存有效的应用参数</li>
     * </ol>
     * 
     * @param orgCode 机构代码
     * @param appCode 应用代码
     * @return 应用参数对象，如果获取失败则返回null
     * @throws IOException 网络请求异常
     */
    public static AppParam fetchAppParam(String orgCode, String appCode) throws IOException {
        // 首先检查缓存
        AppParam cachedParam = getCachedAppParam(appCode);
        // Entries are keyed by appCode alone, so a hit is returned without contacting the server
        // or checking orgCode again.
        if (cachedParam != null) {
            return cachedParam;
        }
        
        // 创建API服务实例
        MainApi mainService = RequestUtils.createMainService();
        
        // 获取机构配置
        BaseResponseEntity<ObjectNode> ntoccResponse = mainService.fetchOrgUserConfigs(orgCode).execute().body();
        // execute() blocks until the response arrives; a null body means there is no usable org
        // config and ends the lookup.
        if (ntoccResponse == null) {
            return null;
        }
        ObjectNode ntoccData = ntoccResponse.getData();
        // 检查是否为测试机构
        if (ntoccData != null && ntoccData.has("testFlag")
                && ("1".equals(ntoccData.get("testFlag").asText()) || ntoccData.get("testFlag").asBoolean())) {
            // testFlag counts as set when its text is "1" or Jackson reads it as boolean true.
            // Test organizations get null and nothing is cached, so every such call repeats the
            // config request.
            Log.i("NtoccSDK", "测试机构");
            return null;
        }
        
        // 获取应用参数
        BaseResponseEntity<AppParamEntity> paramResponse = mainService.fetchAppParams(appCode).execute().body();
        // A null body and a body with null data both end the lookup with null.
        AppParamEntity appParamEntity = paramResponse == null ? null : paramResponse.getData();
        if (appParamEntity == null) {
            return null;
        }

        // 解析应用参数
        AppParam param = AppParamLoader.parseAppParam(appParamEntity.getAppParams());
        // A param without an enterprise sender code is treated as unusable and is not cached.
        if (param == null || TextUtils.isEmpty(param.getEnterpriseSenderCode())) {
            return null;
        }
        
        // 缓存应用参数
        cacheAppParam(appCode, param);
        return param;
    }

    /**
     * 从缓存中获取应用参数。
     * 
     * <p>该方法使用synchronized关键字同步。</p>
     * 
     * @param appId 应用ID
     * @return 缓存的应用参数，如果不存在则返回null
     */
    private static synchronized AppParam getCachedAppParam(String appId) {
        // ConcurrentHashMap.get returns null for a missing key, which fetchAppParam treats as a
        // cache miss.
        return APP_PARAM_CACHE.get(appId);
    }

    /**
     * 解析应用参数。
     * 
     * <p>该方法将加密的应用参数字符串解析为AppParam对象：</p>
     * <ol>
     *   <li>移除字符串中的空格</li>
     *   <li>使用公钥解密数据</li>
     *   <li>将解密后的JSON字符串解析为AppParam对象</li>
     * </ol>
     * 
     * @param appParams 加密的应用参数字符串
     * @return 解析后的AppParam对象，如果解析失败则返回null
     */
    public static AppParam parseAppParam(String appParams) {
        // Null or empty input returns null without attempting decryption.
        if (TextUtils.isEmpty(appParams)) return null;
        
        // 移除空格
        appParams = appParams.replace(" ", "");
        
        try {
            // 解密数据
            byte[] bytes = decryptWithPublicKey(appParams);
            // The decrypted bytes are read as UTF-8 JSON and bound to AppParam by a new
            // ObjectMapper.
            String data = new String(bytes, "UTF-8");
            
            // 解析JSON字符串
            ObjectMapper objectMapper = new ObjectMapper();
            return objectMapper.readValue(data, AppParam.class);
        } catch (Exception e) {
            // Any decryption, charset or JSON binding exception is printed and turned into a null
            // result.
            e.printStackTrace();
        }
        
        return null;
    }

    /**
     * 将应用参数缓存到内存中。
     * 
     * <p>该方法使用synchronized关键字同步。</p>
     * 
     * @param appId 应用ID
     * @param appParam 要缓存的AppParam对象
     */
    private static synchronized void cacheAppParam(String appId, AppParam appParam) {
        APP_PARAM_CACHE.put(appId, appParam);
    }
}
