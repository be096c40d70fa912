/*
 * Base class for multipart uploads. Subclasses supply getUrl and handleResponse, and callers set
 * the file path before upload. upload posts the file together with the session key, the user id
 * and a fixed mode of "1". When progressHandler is non-null, the entity reports each write through
 * UploadProgressListener, which reads contentLength and progressHandler back from this object.
 */
package in.sunny.tongchengfx.api.net.request.upload;

import java.io.File;
import java.util.List;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

import in.sunny.tongchengfx.api.net.BaseRequest;
import in.sunny.tongchengfx.api.data.UserSession;

/**
 * 文件上传抽象类。
 */

public abstract class FileUploadRequest extends BaseRequest {

    private String filePath;

    public final void setFilePath(String path) {
        this.filePath = path;
    }

    /**
     * Upload data goes into the multipart entity, not into a name-value list.
     */
    @Override
    public final void fillParams(List params) {
    }

    /**
     * Package-private so UploadProgressListener can read the total multipart size during sending.
     */
    long contentLength = 0;
    
    UploadProgressHandler progressHandler = null;
    
    @Override
    public final void upload() {
        // Failures end in the catch, which calls onFailure instead of propagating. These include a
        // null filePath, where new File throws NullPointerException, and StringBody encoding
        // errors.
        try {
            File file = new File(filePath);
            FileBody fileBody = new FileBody(file);
            StringBody stringBody = new StringBody(UserSession.getInstance().getKey());

            HttpPost post = new HttpPost(getUrl());

            MultipartEntity entity = null;
            if(null != progressHandler) {
            	entity = new ProgressMultipartEntity(new UploadProgressListener(this));	
            }else {
            	entity = new MultipartEntity();		
            }
            entity.addPart("file", fileBody);
            entity.addPart("_key", stringBody);
            entity.addPart("userId", new StringBody(String.valueOf(UserSession.getInstance().getUserId())));
            entity.addPart("mode", new StringBody(String.valueOf(1)));
            
            // Measured after all four parts are added; measuring earlier would leave parts out of
            // the total.
            contentLength = entity.getContentLength();
            
            post.setEntity(entity);
            super.execute(post);
        } catch (Exception e) {
            onFailure();
            e.printStackTrace();
        }
    }
}
