/*
 * Implements the wheelpicker AddressLoader and stores a caller string. loadJson has an empty body,
 * so the receiver and parser it is given go untouched.
 */
package com.bribevan.qiaob.utils;

import com.github.gzuliyujiang.wheelpicker.contract.AddressLoader;
import com.github.gzuliyujiang.wheelpicker.contract.AddressParser;
import com.github.gzuliyujiang.wheelpicker.contract.AddressReceiver;

public class JsonAddressLoader implements AddressLoader {

    private String spinnerStr; //谁要调用
    public JsonAddressLoader(String s){
        this.spinnerStr = s;
    }

    @Override
    public void loadJson(AddressReceiver receiver, AddressParser addressParser) {
    }

}
