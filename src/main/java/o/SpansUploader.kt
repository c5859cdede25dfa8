/*
 * Sets up the base OkHttp uploader for spans by pairing the endpoint URL with the SPANS track
 * type. It sends UTF-8 plain text using the given token, source, SDK version and call factory.
 */
package o

import com.datadog.android.core.internal.net.DataOkHttpUploaderV2
import okhttp3.Call

class SpansUploader(
  endpointUrl: String,
  clientToken: String,
  source: String,
  sdkVersion: String,
  callFactory: Call.Factory
):DataOkHttpUploaderV2(DataOkHttpUploaderV2.write.IconCompatParcelizer(endpointUrl, DataOkHttpUploaderV2.TrackType.SPANS),
                       clientToken,
                       source,
                       sdkVersion,
                       callFactory,
                       "text/plain;charset=UTF-8",
                       UploadSupport.get())
