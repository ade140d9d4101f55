// Stand-in for AndroidPicker 4.x (com.github.gzuliyujiang.wheelpicker) AddressLoader: loads the
// address JSON, has the parser turn it into provinces and hands them to the receiver.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface AddressLoader {
    void loadJson(AddressReceiver receiver, AddressParser parser);
}
