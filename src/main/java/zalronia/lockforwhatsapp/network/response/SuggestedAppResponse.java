/*
 * The suggested-apps answer: what BaseResponse reads, hasError among it, plus the array under the
 * key "apps".
 */
package zalronia.lockforwhatsapp.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import zalronia.lockforwhatsapp.model.SuggestedAppModel;
import zalronia.lockforwhatsapp.network.BaseResponse;

public class SuggestedAppResponse extends BaseResponse {
    @Expose
    @SerializedName(value = "apps")
    public List<SuggestedAppModel> apps;
}
