// Stand-in for OkGo 3's FileCallback: writes the response body to a file (by default
// <external storage>/download/<last URL segment>), reporting downloadProgress on the main thread.
package com.lzy.okgo.callback;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public abstract class FileCallback extends AbsCallback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallback() {
        this(null, null);
    }

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        String name = destFileName;
        if (TextUtils.isEmpty(name)) {
            okhttp3.Response first = response;
            while (first.priorResponse() != null) first = first.priorResponse();
            List<String> segments = first.request().url().pathSegments();
            name = new File(segments.get(segments.size() - 1)).getName();
        }
        File file = new File(destFileDir != null ? destFileDir : Environment.getExternalStorageDirectory() + "/download", name);
        file.getParentFile().mkdirs();
        long total = response.body().contentLength(), done = 0, shown = 0;
        Handler main = new Handler(Looper.getMainLooper());
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                done += n;
                long now = System.nanoTime() / 1000000;
                if (now - shown >= 300 || done == total) {
                    shown = now;
                    Progress p = new Progress(done, total);
                    main.post(() -> downloadProgress(p));
                }
            }
        } catch (Throwable e) {
            file.delete();
            throw e;
        }
        return file;
    }
}
