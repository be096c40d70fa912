/*
 * Sends real requests to the test backend and records which callbacks fire. run installs the
 * recorder, sends, and waits for two events, begin plus one outcome, so each test sees the full
 * sequence in events and the final ApiResponse in last. The tests cover a server refusal, an
 * unreachable server, and an upload read back through the download path.
 */
package in.sunny.tongchengfx.api.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import in.sunny.tongchengfx.Await;
import in.sunny.tongchengfx.FxTestRunner;
import in.sunny.tongchengfx.api.b.ApiDownloader;
import in.sunny.tongchengfx.api.data.ImageResult;
import in.sunny.tongchengfx.api.data.UserSession;
import in.sunny.tongchengfx.api.net.request.LoginRequest;
import in.sunny.tongchengfx.api.net.request.upload.ImageRequest;
import in.sunny.tongchengfx.api.request.RequestCallback;
import in.sunny.tongchengfx.api.util.Md5Utils;
import in.sunny.tongchengfx.api.util.ErrorMessages;
import in.sunny.tongchengfx.server.TestBackend;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(FxTestRunner.class)
public class BaseRequestTest {

	/**
	 * run clears this before each send, so the recorded sequence belongs to one request only.
	 */
	private final List<String> events = new ArrayList<String>();
	private ApiResponse last;

	private final RequestCallback recorder = new RequestCallback() {
		@Override
		public void onRequestBegin(ApiResponse response) {
			events.add("begin");
		}

		@Override
		public void onSuccess(ApiResponse response) {
			events.add("success");
			last = response;
		}

		@Override
		public void onError(ApiResponse response) {
			events.add("error");
			last = response;
		}
	};

	private void run(BaseRequest request) {
		events.clear();
		request.setCallback(recorder);
		request.send();
		// Two events means onRequestBegin plus exactly one of onSuccess or onError. Waiting for
		// fewer would return before the outcome is known.
		Await.until(() -> events.size() == 2);
	}

	private LoginRequest login(String account, String password) {
		LoginRequest request = new LoginRequest();
		request.setAccount(account);
		request.setPassword(password);
		run(request);
		return request;
	}

	@Test
	public void refusedReplyReachesOnSuccessWithTheServersError() {
		TestBackend.SERVER.addUser("13900000001", Md5Utils.hash("secret"), "wang", "010");
		// A wrong password still gets a reply, so it lands in onSuccess with status 0 and the
		// server's code 1001, not in onError. No session key is stored.
		login("13900000001", "wrong");
		assertEquals(Arrays.asList("begin", "success"), events);
		assertEquals(0, last.status);
		assertEquals(1001, last.errorCode);
		assertEquals("wrong account or password", last.errorMessage);
		assertEquals("", UserSession.getInstance().getKey());
	}

	@Test
	public void unreachableServerEndsInOnError() {
		String base = BaseRequest.BASE_URL;
		// Nothing answers on port 1 of loopback, so the request fails on the client side with code
		// 100. The finally block restores the URL so later tests reach the backend again.
		BaseRequest.BASE_URL = "http://127.0.0.1:1";
		try {
			login("13900000002", "secret");
		} finally {
			BaseRequest.BASE_URL = base;
		}
		assertEquals(Arrays.asList("begin", "error"), events);
		assertEquals(100, last.errorCode);
		assertEquals(ErrorMessages.getErrorMessage(100, null), last.message);
	}

	@Test
	public void uploadedFileIsServedBack() throws Exception {
		TestBackend.SERVER.addUser("13900000003", Md5Utils.hash("secret"), "li", "021");
		login("13900000003", "secret");
		assertEquals(1, last.status);

		// This is a minimal byte array framed by the JPEG start and end markers. Downloading it
		// under the _160x160.jpeg name must return exactly these bytes.
		byte[] image = { (byte) 0xff, (byte) 0xd8, 1, 2, 3, (byte) 0xff, (byte) 0xd9 };
		File file = File.createTempFile("avatar", ".jpg");
		Files.write(file.toPath(), image);
		ImageRequest upload = new ImageRequest(0);
		upload.setFilePath(file.getPath());
		run(upload);

		assertEquals(Arrays.asList("begin", "success"), events);
		String url = ((ImageResult) last.data).getUrl();
		assertArrayEquals(image, ApiDownloader.download(url + "_160x160.jpeg"));
	}
}
