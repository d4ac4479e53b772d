/*
 * Loads the app's remote settings and downloads a capability XML file to local storage, both
 * through SettingsService using Retrofit's asynchronous enqueue. fetchSettings caches one
 * MutableLiveData in settingsLiveData and starts a new request only while no settings value is
 * held, so callers reuse a successful result. downloadCapXml passes the streamed response body to
 * a CapFileCopyTask, which writes it to disk off the callback thread through downloadCapFile.
 * getSettingsLiveData returns null until fetchSettings has run once.
 */
package hu.meldalio.tvgo.settings;

import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import hu.meldalio.tvgo.settings.api.SettingsService;
import hu.meldalio.tvgo.settings.entity.Settings;
import hu.meldalio.tvgo.util.TvgoLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsRepository {

    SettingsService settingsService;

    private MutableLiveData<Settings> settingsLiveData;

    public SettingsRepository(SettingsService settingsService) {
        this.settingsService = settingsService;
    }

    /**
     * Copies the body to destFile in 4096-byte chunks, overwriting any existing file, and logs the
     * running byte count after each chunk. contentLength can be -1 when the length is unknown,
     * which affects only the log. Returns true after a full copy and flush, and false when the
     * file can't be opened or any IOException occurs, including while closing.
     */
    private static boolean downloadCapFile(ResponseBody body, String destFile) {
        try {
            InputStream is = null;
            OutputStream os = null;

            try {
                byte[] fileReader = new byte[4096];
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                is = body.byteStream();
                os = new FileOutputStream(new File(destFile));

                while (true) {
                    int read = is.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    os.write(fileReader, 0, read);
                    fileSizeDownloaded += read;

                    TvgoLog.i("VisualOnPlayerView", "cap file download: " + fileSizeDownloaded + " of " + fileSize);
                }

                os.flush();
                return true;

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return false;

            } finally {
                if (null != is) {
                    is.close();
                }
                if (null != os) {
                    os.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

    public MutableLiveData<Settings> getSettingsLiveData() {
        return settingsLiveData;
    }

    public void downloadCapXml(String capUrl, final String destPath) {
        settingsService.getCapXml(capUrl).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                // Retrofit runs these callbacks on Android's main thread, so the blocking copy is
                // handed to an AsyncTask instead of being read here. Because of @Streaming, the
                // body has not been buffered yet.
                if(response.isSuccessful()){
                    new CapFileCopyTask(response.body(), destPath).execute();
                } else {
                    TvgoLog.e("VisualOnPlayerView", "Remote cap file download failed.");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                TvgoLog.e("VisualOnPlayerView", "Remote cap file download failed.", t);
            }
        });
    }

    /**
     * Fetch settings from backend.
     *
     * @return live data containing settings.
     */
    public MutableLiveData<Settings> fetchSettings() {

        // A new request is made on first use and again whenever an earlier failed or empty
        // response left the value null. In that case the field is replaced, so observers of the
        // old LiveData receive no further updates.
        if (settingsLiveData == null || settingsLiveData.getValue() == null) {
            final MutableLiveData<Settings> liveData = new MutableLiveData<>();
            settingsLiveData = liveData;

            settingsService.getSettings().enqueue(new Callback<Settings>() {
                @Override
                public void onResponse(Call<Settings> call, retrofit2.Response<Settings> response) {
                    // For a non-2xx response body() is null, so observers get null, just as they
                    // do on failure.
                    liveData.setValue(response.body());
                }

                @Override
                public void onFailure(Call<Settings> call, Throwable t) {
                    liveData.setValue(null);
                    TvgoLog.e("Settings JSON", "Download failed", t);
                }
            });
        }

        return settingsLiveData;

    }

    /**
     * Being static, the task holds no reference to the repository.
     */
    private static class CapFileCopyTask extends AsyncTask<Void, Void, Void> {

        private final ResponseBody capXml;
        private final String destPath;

        CapFileCopyTask(ResponseBody capXml, String destPath) {
            this.capXml = capXml;
            this.destPath = destPath;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Because of short-circuit evaluation, a null body or an empty path skips the copy and
            // is logged as unsuccessful.
            boolean copySuccess = capXml != null && !TextUtils.isEmpty(destPath) && downloadCapFile(capXml, destPath);
            TvgoLog.i("VisualOnPlayerView", "Remote cap file copy sucessful: " + copySuccess);
            return null;
        }
    }
}
