/*
 * Checks three encodings of the chat layer. Every message body type must survive ChatMessage's
 * JSON with its class, type and common fields. EmojiParser must turn emoji and bracketed face
 * codes into image spans. RingBuffer must keep byte order when its contents wrap past the end of
 * its array. Each test builds its own inputs, so the tests share no state.
 */
package in.sunny.tongchengfx.api.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.text.Spannable;
import android.text.style.ImageSpan;

import in.sunny.tongchengfx.FxTestRunner;
import in.sunny.tongchengfx.api.chat.message.content.ActionMessage;
import in.sunny.tongchengfx.api.chat.message.content.AudioMessage;
import in.sunny.tongchengfx.api.chat.message.content.EmotionMessage;
import in.sunny.tongchengfx.api.chat.message.content.ImageMessage;
import in.sunny.tongchengfx.api.chat.message.content.MessageBody;
import in.sunny.tongchengfx.api.chat.message.content.NoticeMessage;
import in.sunny.tongchengfx.api.chat.message.content.PlainTextMessage;
import in.sunny.tongchengfx.api.chat.message.content.TextMessage;
import in.sunny.tongchengfx.api.chat.packet.ChatMessage;
import in.sunny.tongchengfx.api.recordMp3.RingBuffer;
import in.sunny.tongchengfx.widget.emoInput.EmojiParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** How a message's body, its emoji and a recording's samples are carried. */
@RunWith(FxTestRunner.class)
public class ChatEncodingTest {

	@Test
	public void everyBodyTypeSurvivesItsJson() throws Exception {
		PlainTextMessage plain = new PlainTextMessage();
		plain.text = "plain";
		ImageMessage image = new ImageMessage();
		image.image = "http://127.0.0.1/media/f_1.jpg";
		TextMessage text = new TextMessage();
		text.text = "text";
		AudioMessage audio = new AudioMessage();
		audio.audioUrl = "http://127.0.0.1/media/f_2.mp3";
		audio.time = 7;
		NoticeMessage notice = new NoticeMessage();
		notice.text = "notice";
		EmotionMessage emotion = new EmotionMessage();
		emotion.text = "[微笑]";
		emotion.thumb = "thumb";
		emotion.emotionUrl = "http://127.0.0.1/media/f_3.gif";
		// ActionMessage goes in with none of its own fields set, so only the latitude set in the
		// loop below travels with it.
		MessageBody[] bodies = { plain, image, text, new ActionMessage(), audio, notice, emotion };

		for (MessageBody body : bodies) {
			// latitude is declared on MessageBody itself, so this checks that common fields travel
			// alongside each subtype's own fields.
			body.latitude = 39908700;
			MessageBody back = ChatMessage.fromJson(ChatMessage.create(body).toJson()).content;
			assertEquals(body.getClass(), back.getClass());
			assertEquals(body.messageType, back.messageType);
			assertEquals(39908700, back.latitude);
		}
		// parse takes the JSON as a string, so this line covers the text entry point rather than
		// the object path used by fromJson.
		assertEquals("plain", ((PlainTextMessage) ChatMessage.parse(ChatMessage.create(plain).toJson().toString()).content).text);
		AudioMessage audioBack = (AudioMessage) ChatMessage.fromJson(ChatMessage.create(audio).toJson()).content;
		assertEquals(audio.audioUrl, audioBack.audioUrl);
		assertEquals(7, audioBack.time);
		assertEquals(emotion.emotionUrl, ((EmotionMessage) ChatMessage.fromJson(ChatMessage.create(emotion).toJson()).content).emotionUrl);
	}

	@Test
	public void everyEmojiAndFaceOfATextBecomesAnImage() {
		// The text holds two emoji written as surrogate pairs plus one bracketed face code. The
		// plain characters around them must produce no span, hence exactly 3.
		String text = "好\uD83D\uDE04和\uD83D\uDE0A还有[微笑]";
		Spannable spannable = EmojiParser.getInstance().buildSpannable(RuntimeEnvironment.getApplication(), text, 20, 0);
		ImageSpan[] spans = spannable.getSpans(0, text.length(), ImageSpan.class);
		assertEquals(3, spans.length);
	}

	@Test
	public void ringBufferKeepsTheOrderAcrossItsEnd() {
		// With capacity 8, writing 6 and reading 4 leaves bytes 5 and 6. Writing 5 more wraps
		// around the end and brings the count to 7, and then a further byte is refused with 0, so
		// at most 7 of the 8 slots fill. Reading up to 8 yields those 7 in order, 5 to 11, into
		// slots 0 to 6 of out. Slot 7 keeps the 0 it started with, because the earlier read filled
		// only slots 0 to 3.
		RingBuffer ring = new RingBuffer(8);
		byte[] out = new byte[8];
		assertEquals(6, ring.write(new byte[] { 1, 2, 3, 4, 5, 6 }, 6));
		assertEquals(4, ring.read(out, 4));
		assertEquals(5, ring.write(new byte[] { 7, 8, 9, 10, 11 }, 5));
		assertEquals(0, ring.write(new byte[] { 12 }, 1));
		assertEquals(7, ring.read(out, 8));
		assertArrayEquals(new byte[] { 5, 6, 7, 8, 9, 10, 11, 0 }, out);
	}
}
