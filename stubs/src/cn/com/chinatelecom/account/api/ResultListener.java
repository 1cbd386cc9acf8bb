// Stand-in for China Telecom one-tap login (cn.com.chinatelecom.account): the JSON answer of a request
// ({"result": code, "msg": text, "data": {...}}; code 0 is success).
package cn.com.chinatelecom.account.api;

public interface ResultListener {
    void onResult(String result);
}
