package o;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ResponseCallback implements Callback {
   private ApiCallbacks.ResultCallback callback;

   public ResponseCallback(ApiCallbacks.ResultCallback callback) {
      this.callback = callback;
   }

   @Override
   public final void onFailure(Call call, IOException error) {
      this.callback.onFailure(error);
   }

   @Override
   public final void onResponse(Call call, Response response) throws IOException {
      // Only the status is used; the reply is closed so its connection goes back to the pool.
      response.close();
      if (response.code() == 200) {
         this.callback.onSuccess();
      } else {
         this.callback.onFailure((IOException)null);
      }
   }
}
