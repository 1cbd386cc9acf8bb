/*
 * Keeps one shared cache of cashbook type entries and the icon font used to draw them.
 * loadFontAsync either hands back the cached font path at once or fetches the type list on an io
 * thread. On a fetch it reuses the local font file when its MD5 matches the server's, downloads it
 * otherwise, loads the Typeface and delivers the path on the main thread. getTypeMap and
 * setIconFont read that cached state, so they need a completed load first.
 */
package cmt.chinaway.com.lite.component;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import cmt.chinaway.com.lite.entity.BaseResponseEntity;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookTypeEntity;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookTypeResponse;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.util.FileUtils;
import cmt.chinaway.com.lite.util.Logger;
import cmt.chinaway.com.lite.util.Md5Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CashbookFontManager {
    static CashbookFontManager instance;
    private final String TAG = CashbookFontManager.class.getSimpleName();
    private Typeface typeface;
    private List<CashbookTypeEntity> cashTypes;
    private Map<String, CashbookTypeEntity> typeMap;
    private String fontPath;
    long lastLoadTime;

    /**
     * clear() zeroes lastLoadTime, so the timestamp has to be set after it; reversing the two
     * lines would leave the cache window starting at zero.
     */
    private CashbookFontManager() {
        clear();
        lastLoadTime = System.currentTimeMillis();
    }

    public static CashbookFontManager getInstance() {
        if (instance == null) {
            instance = new CashbookFontManager();
        }
        return instance;
    }

    private String codePointToString(int codePoint) {
        return new String(Character.toChars(codePoint));
    }

    public void clear() {
        cashTypes = null;
        typeface = null;
        fontPath = null;
        lastLoadTime = 0L;
    }

    public void loadFontAsync(Consumer succCallback, Consumer<Throwable> failCallback) {
        // On a cache hit the success callback runs synchronously on the caller's thread with the
        // cached path, and no request is made. Any exception the callback throws is only printed.
        if (getInstance().isCacheValid()) {
            try {
                succCallback.accept(getInstance().getFontPath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            RequestUtils
                    .createCashbookService()
                    .listTypes(1)
                    .subscribeOn(Schedulers.io())
                    .flatMap(new Function<BaseResponseEntity<CashbookTypeResponse>, Observable<ResponseBody>>() {
                        @Override
                        public Observable<ResponseBody> apply(BaseResponseEntity<CashbookTypeResponse> response) throws Exception {
                            if (response != null) {
                                // A subCode of 0 counts as success. Any other value becomes an
                                // error carrying the server's subMsg, and a null response becomes
                                // an error with the text "error"; both reach failCallback.
                                if (response.getSubCode() == 0) {
                                    getInstance().setCashTypes(response.getData().getType());
                                    //比较Md5
                                    String md5 = response.getData().getMd5();
                                    // The local file is named after the server's MD5, so a new
                                    // font version lands in a new file rather than overwriting the
                                    // old one.
                                    String fontPath = FileUtils.getFontsDirectory().getAbsolutePath() + File.separator + md5 + ".ttf";
                                    getInstance().setFontPath(fontPath);
                                    File fontFile = new File(fontPath);
                                    // Placeholder that never equals a real MD5 digest
                                    String fileMd5 = "-~!@#$%";
                                    if (fontFile.exists() && fontFile.length() > 0) {
                                        fileMd5 = Md5Utils.fileMd5(fontPath);
                                    }
                                    if (md5.equals(fileMd5)) {
                                        // The body "downloaded" is 10 bytes long, so the length
                                        // check in the next step skips writing and the existing
                                        // file is loaded as is.
                                        return Observable.just(ResponseBody.create(MediaType.parse("UTF-8"), "downloaded"));
                                    }

                                    String fontUrl = response.getData().getFontUrl();
                                    return RequestUtils.createCashbookService().downloadFile(fontUrl);
                                }
                                return Observable.error(new Exception(response.getSubMsg()));
                            }
                            return Observable.error(new Exception("error"));
                        }
                    })
                    .map(new Function<ResponseBody, String>() {
                        @Override
                        public String apply(ResponseBody body) throws Exception {
                            // Only a body longer than 10 bytes is written to disk, and the path it
                            // returns replaces fontPath before the Typeface is built.
                            // createFromFile runs on the io thread, and a failure there reaches
                            // failCallback through the chain.
                            if (body != null && body.contentLength() > 10l) {
                                String localPath = FileUtils.downloadFile(body, getInstance().getFontPath());
                                getInstance().setFontPath(localPath);
                            }
                            Typeface typeface = Typeface.createFromFile(getInstance().getFontPath());
                            getInstance().setTypeface(typeface);
                            return getInstance().getFontPath();
                        }

                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(succCallback, failCallback);
        }


    }

    /**
     * Requires cashTypes to be set; iterating a null list throws. A duplicate code keeps the last
     * entity. Once the map is non-empty it is not rebuilt, even if setCashTypes later replaces the
     * list.
     */
    public Map<String, CashbookTypeEntity> getTypeMap() {
        if (typeMap == null || typeMap.isEmpty()) {
            typeMap = new HashMap<>();
            for (CashbookTypeEntity entity : cashTypes) {
                typeMap.put(entity.getCode(), entity);
            }
        }
        return typeMap;
    }

    public String getFontPath() {
        return fontPath;
    }

    public List<CashbookTypeEntity> getCashTypes() {
        return cashTypes;
    }

    /**
     * Valid only when types, typeface and path are all present and no more than 600,000 ms (ten
     * minutes) have passed since lastLoadTime.
     */
    public boolean isCacheValid() {
        if (cashTypes != null && typeface != null && !TextUtils.isEmpty(fontPath)) {
            return System.currentTimeMillis() - lastLoadTime <= 10 * 60 * 1000;
        }
        return false;
    }

    public void setIconFont(TextView target, String cashType) {

        // Example: cashType "e600" gives resName "1e600", parsed as hex 0x1E600 (124416). That
        // code point lies above 0xFFFF, so toChars yields a two-char surrogate pair. A cashType
        // that is not hex throws NumberFormatException.
        String resName = "1" + cashType;
        target.setTypeface(typeface);
        String fontCode = codePointToString(Integer.parseInt(resName, 16));
        target.setText(fontCode);
        Logger.debug(TAG, "setIconFont->cashType:" + cashType + " resName:" + resName + " unicode:" + fontCode);
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
    }

    public void setCashTypes(List<CashbookTypeEntity> cashTypes) {
        this.cashTypes = cashTypes;
    }
}
