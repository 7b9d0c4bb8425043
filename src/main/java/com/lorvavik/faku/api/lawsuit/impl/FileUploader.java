/*
 * Sends single files to the lawsuit court-system upload endpoints through the shared ApiClient
 * singleton and reports each outcome back to the caller. Every method builds a fresh header map
 * and makes one upload call whose response is typed as a String through a Gson TypeToken. It then
 * translates the three ResponseCallback outcomes. Methods that take a RequestCallback pass the raw
 * reply to onSuccess and route both onFailure and onError to onFail, tagging each call with the
 * endpoint name so one callback can serve several uploads. uploadSnapshot and
 * uploadCredentialAndSaveUrl instead parse a URL out of the JSON reply and store it, in the static
 * ApplyData.snapshotURL or in this instance's snapshotURL field. They then post an EventMessage
 * with the given event type on the default EventBus, and they post on every outcome.
 */
package com.lorvavik.faku.api.lawsuit.impl;

import android.os.Bundle;

import com.a.a.client.ApiClient;
import com.network.http.callback.ResponseCallback;
import com.google.gson.reflect.TypeToken;
import com.lorvavik.faku.account.AccountManager;
import com.lorvavik.faku.api.lawsuit.FileUploadApi;
import com.lorvavik.faku.bean.lawapply.ApplyData;
import com.lorvavik.faku.callback.RequestCallback;
import com.lorvavik.faku.helper.EventMessage;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The only instance state is snapshotURL, so one instance can serve many uploads; concurrent
 * uploadCredentialAndSaveUrl calls share that field, and it ends up holding whatever the last
 * success callback to run wrote.
 */
public class FileUploader implements FileUploadApi {


    @Override
    public void uploadPowerOfAttorney(int agentIndex, File file, RequestCallback requestCallback) {
        // The title header carries the endpoint name, which is the same string used as the tag in
        // every callback of this method.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("title", "upLoadPowerOfAttorneyInAgent");
        // agentIndex is appended unchanged as the last path segment, so agentIndex 2 posts to
        // .../upLoadPowerOfAttorneyInAgent/2; no range check is made here.
        ApiClient.getInstance().upload("http://203.0.113.10:9180/lawsuits/CourtSystem/upload/upLoadPowerOfAttorneyInAgent/" + agentIndex,
                headers, true, new TypeToken<String>() {
                }.getType(), file, new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The tag lets a RequestCallback shared across several uploads tell which
                        // endpoint answered.
                        requestCallback.onSuccess(s, "upLoadPowerOfAttorneyInAgent");
                    }

                    @Override
                    public void onFailure(String s) {
                        // A failure reply and a transport error both reach the caller as onFail
                        // with the same tag, so through this API the caller cannot tell the two
                        // apart.
                        requestCallback.onFail(s, "upLoadPowerOfAttorneyInAgent");
                    }

                    @Override
                    public void onError(String s) {
                        requestCallback.onFail(s, "upLoadPowerOfAttorneyInAgent");
                    }
                });
    }


    @Override
    public void uploadEvidence(File file, RequestCallback requestCallback) {
        HashMap<String, String> headers = new HashMap<>();
        // Sends both a title and a phone header. The phone is read from AccountManager at call
        // time, so it follows whichever account is current when the upload starts.
        headers.put("title", "upLoadEvidence");
        headers.put("phone", AccountManager.getInstance().getPhone());
        ApiClient.getInstance().upload("http://203.0.113.10:9180/lawsuits/CourtSystem/upload/upLoadEvidence", headers, true,
                new TypeToken<String>() {
                }.getType(), file, new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        requestCallback.onSuccess(s, "upLoadEvidence");
                    }

                    @Override
                    public void onFailure(String s) {
                        requestCallback.onFail(s, "upLoadEvidence");
                    }

                    @Override
                    public void onError(String s) {
                        requestCallback.onFail(s, "upLoadEvidence");
                    }
                });
    }

    /**
     * Last credential URL parsed by uploadCredentialAndSaveUrl; it is written only from that
     * method's success callback and read nowhere else in this class.
     */
    private String snapshotURL;

    public void uploadSnapshot(String eventType, File file) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("title", "upLoadSnapshot");
        ApiClient.getInstance().upload("http://203.0.113.10:9180/lawsuits/CourtSystem/upload/upLoadSnapshot", headers, true,
                new TypeToken<String>() {
                }.getType(), file, new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            // Reads the snapshotsURL field. If the reply is not valid JSON the
                            // constructor throws, the assignment is skipped, and
                            // ApplyData.snapshotURL keeps the value it held before.
                            ApplyData.snapshotURL = new JSONObject(s).optString("snapshotsURL");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Posted even when parsing failed, so a subscriber cannot tell a good
                        // reply from a malformed one by the event alone.
                        EventBus.getDefault().post(EventMessage.create(eventType, null));
                    }

                    @Override
                    public void onFailure(String s) {
                        // Failure posts the same event type as success, so a subscriber waiting on
                        // eventType is notified on every outcome.
                        EventBus.getDefault().post(EventMessage.create(eventType, null));
                    }

                    @Override
                    public void onError(String s) {
                        EventBus.getDefault().post(EventMessage.create(eventType, null));
                    }
                });
    }

    @Override
    public void uploadRelationshipDoc(int agentIndex, File file, RequestCallback requestCallback) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("title", "upLoadRelationshipDocInAgent");
        ApiClient.getInstance().upload("http://203.0.113.10:9180/lawsuits/CourtSystem/upload/upLoadRelationshipDocInAgent/" + agentIndex,
                headers, true, new TypeToken<String>() {
                }.getType(), file, new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        requestCallback.onSuccess(s, "upLoadRelationshipDocInAgent");
                    }

                    @Override
                    public void onFailure(String s) {
                        requestCallback.onFail(s, "upLoadRelationshipDocInAgent");
                    }

                    @Override
                    public void onError(String s) {
                        requestCallback.onFail(s, "upLoadRelationshipDocInAgent");
                    }
                });
    }


    @Override
    public void uploadCredential(File file, RequestCallback requestCallback) {
        // Unlike the per-agent uploads, this call sends only the phone header and no title header.
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("phone", AccountManager.getInstance().getPhone());
        ApiClient.getInstance().upload("http://203.0.113.10:9180/lawsuits/CourtSystem/upload/upLoadCredential", headers, true,
                new TypeToken<String>() {
                }.getType(), file, new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        requestCallback.onSuccess(s, "upLoadCredential");
                    }

                    @Override
                    public void onFailure(String s) {
                        requestCallback.onFail(s, "upLoadCredential");
                    }

                    @Override
                    public void onError(String s) {
                        requestCallback.onFail(s, "upLoadCredential");
                    }
                });
    }


    /**
     * Reports through EventBus instead of a RequestCallback. Success posts a Bundle whose
     * snapshotsURL key holds the reply's credentialsURL, while malformed JSON, failure and error
     * all post a null payload, so a non-null payload is the success signal.
     */
    public void uploadCredentialAndSaveUrl(final String eventType, final File file) {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("phone", AccountManager.getInstance().getPhone());
        ApiClient.getInstance().upload("http://203.0.113.10:9180/lawsuits/CourtSystem/upload/upLoadCredential", headers, true,
                new TypeToken<String>() {
                }.getType(), file, new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // optString does not throw when the key is absent, so only a reply
                            // that is not JSON at all reaches the catch block.
                            snapshotURL = jsonObject.optString("credentialsURL");

                            Bundle bundle = new Bundle();
                            // The value read from credentialsURL is published under the key
                            // snapshotsURL, and subscribers read it under that name.
                            bundle.putString("snapshotsURL",snapshotURL);
                            EventBus.getDefault().post(EventMessage.create(eventType, bundle));
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse failure is reported the same way as a network failure, with
                            // a null payload.
                            EventBus.getDefault().post(EventMessage.create(eventType, null));
                        }


                    }

                    @Override
                    public void onFailure(String s) {
                        EventBus.getDefault().post(EventMessage.create(eventType, null));
                    }

                    @Override
                    public void onError(String s) {
                        EventBus.getDefault().post(EventMessage.create(eventType, null));
                    }
                });
    }


    @Override
    public void uploadAttorneysLetter(int agentIndex, File file, RequestCallback requestCallback) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("title", "upLoadAttorneysLetterInAgent");
        // Follows the same per-agent pattern as uploadPowerOfAttorney, with agentIndex as the
        // final path segment and the endpoint name as the title header and callback tag.
        ApiClient.getInstance().upload("http://203.0.113.10:9180/lawsuits/CourtSystem/upload/upLoadAttorneysLetterInAgent/" + agentIndex,
                headers, true, new TypeToken<String>() {
                }.getType(), file, new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        requestCallback.onSuccess(s, "upLoadAttorneysLetterInAgent");
                    }

                    @Override
                    public void onFailure(String s) {
                        requestCallback.onFail(s, "upLoadAttorneysLetterInAgent");
                    }

                    @Override
                    public void onError(String s) {
                        requestCallback.onFail(s, "upLoadAttorneysLetterInAgent");
                    }
                });
    }

    @Override
    public void uploadProfilePic(File file, RequestCallback requestCallback) {
        HashMap<String, String> headers = new HashMap<String, String>();
        // Identifies the user only by the phone header, like uploadCredential; no title header is
        // sent.
        headers.put("phone", AccountManager.getInstance().getPhone());
        ApiClient.getInstance().upload("http://203.0.113.10:9180/lawsuits/CourtSystem/upload/upLoadProfilePic", headers, true,
                new TypeToken<String>() {
                }.getType(), file, new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        requestCallback.onSuccess(s, "upLoadProfilePic");
                    }

                    @Override
                    public void onFailure(String s) {
                        requestCallback.onFail(s, "upLoadProfilePic");
                    }

                    @Override
                    public void onError(String s) {
                        requestCallback.onFail(s, "upLoadProfilePic");
                    }
                });
    }

    @Override
    public void uploadAgentCredential(int agentIndex, File file, RequestCallback requestCallback) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("title", "upLoadCredentialInAgent");
        // The index goes into the path unchanged; for example, agentIndex 0 posts to
        // .../upLoadCredentialInAgent/0.
        ApiClient.getInstance().upload("http://203.0.113.10:9180/lawsuits/CourtSystem/upload/upLoadCredentialInAgent/" + agentIndex,
                headers, true, new TypeToken<String>() {
                }.getType(), file, new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        requestCallback.onSuccess(s, "upLoadCredentialInAgent");
                    }

                    @Override
                    public void onFailure(String s) {
                        requestCallback.onFail(s, "upLoadCredentialInAgent");
                    }

                    @Override
                    public void onError(String s) {
                        requestCallback.onFail(s, "upLoadCredentialInAgent");
                    }
                });
    }

    @Override
    public void uploadTrusteeIDCard(int agentIndex, File file, RequestCallback requestCallback) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("title", "upLoadTrusteeIDCardInAgent");
        // Same shape as the other per-agent uploads; the success and failure tags are both
        // upLoadTrusteeIDCardInAgent.
        ApiClient.getInstance().upload("http://203.0.113.10:9180/lawsuits/CourtSystem/upload/upLoadTrusteeIDCardInAgent/" + agentIndex,
                headers, true, new TypeToken<String>() {
                }.getType(), file, new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        requestCallback.onSuccess(s, "upLoadTrusteeIDCardInAgent");
                    }

                    @Override
                    public void onFailure(String s) {
                        requestCallback.onFail(s, "upLoadTrusteeIDCardInAgent");
                    }

                    @Override
                    public void onError(String s) {
                        requestCallback.onFail(s, "upLoadTrusteeIDCardInAgent");
                    }
                });
    }
}
