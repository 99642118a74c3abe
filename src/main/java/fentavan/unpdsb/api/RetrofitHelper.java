/*
 * Builds and hands out one shared Retrofit setup whose OkHttp client logs full request and
 * response bodies, times out after 10 s connecting and 20 s reading, and uses Gson conversion with
 * RxJava call adapters. getInstance makes a new helper when none exists or when
 * Constans.ischangeurl is "1", then sets the flag back to "0". The Retrofit object is therefore
 * rebuilt against whatever BaseUrl.BASEURL holds at that moment. getServer creates a
 * RetrofitService from the current Retrofit.
 */
package fentavan.unpdsb.api;

import android.content.Context;
import android.util.Log;

import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Utils.HttpLogger;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {
    private  static   RetrofitHelper instance;
    private Context mCntext;
    private HttpLoggingInterceptor logInterceptor= new HttpLoggingInterceptor(new HttpLogger())
    .setLevel(HttpLoggingInterceptor.Level.BODY);
    /**
     * Each helper builds its own client, so replacing the instance after a URL change also
     * replaces the client.
     */
    OkHttpClient client = new OkHttpClient().newBuilder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)        //设置读取超时时间
            .addInterceptor(logInterceptor)
            .build();
    GsonConverterFactory factory = GsonConverterFactory.create(new GsonBuilder()
            .create());
    private Retrofit mRetrofit=null;
    private RetrofitHelper(Context context){
        mCntext=context;
        init();
    }
    public static RetrofitHelper getInstance(Context context){
        String ischangeurl = Constans.ischangeurl;
        Log.i("RetrofitHelper", "resetApp: "+ischangeurl);
        // Constans.ischangeurl must be non-null here, because equals is called on it.
        if(instance==null || ischangeurl.equals("1") ){
            instance=new RetrofitHelper(context);
            Constans.ischangeurl="0";
        }
        return instance;
    }
    private void init(){
        resetApp();
    }
    /**
     * Rebuilds only the Retrofit object and reuses this helper's client and converter, so calling
     * it directly picks up a new BASEURL without a new helper.
     */
    public void resetApp(){
        Log.i("RetrofitHelper", "resetApp: "+BaseUrl.BASEURL);
        mRetrofit=new Retrofit.Builder()
                .addConverterFactory(factory)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()  )
                .client(client)
                .baseUrl(BaseUrl.BASEURL)
                .build();
    }
    public RetrofitService getServer(){
        return  mRetrofit.create(RetrofitService.class);
    }
}
