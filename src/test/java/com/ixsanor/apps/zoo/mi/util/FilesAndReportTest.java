package com.ixsanor.apps.zoo.mi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixsanor.apps.zoo.mi.LocalServer;
import com.ixsanor.apps.zoo.mi.ZooApp;
import com.ixsanor.apps.zoo.mi.net.JsonLoader;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilesAndReportTest {
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@Before
	public void start() throws Exception {
		ZooApp.launch();
	}

	private static void write(File file, String text) throws Exception {
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void createCopyAndDeleteFilesAndFolders() throws Exception {
		String root = temp.getRoot().getPath();
		GlobalFunctions.createDir(root + "/src/a/b");
		assertTrue(new File(root, "src/a/b").isDirectory());
		write(new File(root, "src/top.txt"), "top");
		write(new File(root, "src/a/b/deep.txt"), "deep");

		GlobalFunctions.copyFile(root + "/src/top.txt", root + "/copy.txt");
		GlobalFunctions.copyDir(root + "/src/", root + "/dest/");

		assertEquals("top", read(new File(root, "copy.txt")));
		assertEquals("top", read(new File(root, "dest/top.txt")));
		assertEquals("deep", read(new File(root, "dest/a/b/deep.txt")));

		GlobalFunctions.deleteFileOrDir(root + "/src");
		GlobalFunctions.deleteFileOrDir(root + "/copy.txt");
		assertFalse(new File(root, "src").exists());
		assertFalse(new File(root, "copy.txt").exists());
	}

	@Test
	public void copyingAMissingSourceWritesNothing() {
		String root = temp.getRoot().getPath();
		GlobalFunctions.copyFile(root + "/none.txt", root + "/copy.txt");
		GlobalFunctions.copyDir(root + "/none/", root + "/dest/");

		assertFalse(new File(root, "copy.txt").exists());
		assertFalse(new File(root, "dest").exists());
	}

	@Test
	public void reportPostsTheDataAsParams() throws Exception {
		try (LocalServer server = new LocalServer("{\"ret\":0}".getBytes(), 200)) {
			GlobalFunctions.report(server.url() + "report", "{\"level\":3}&x=消");
			ZooApp.await(() -> !server.requests.isEmpty());

			assertEquals("POST /report params=%7B%22level%22%3A3%7D%26x%3D%E6%B6%88", server.requests.get(0));
		}
	}

	@Test
	public void jsonLoaderAnswersRetOrMinusTwo() throws Exception {
		try (LocalServer server = new LocalServer("{\"ret\":5,\"msg\":\"ok\"}".getBytes(), 200)) {
			Object[] answer = JsonLoader.load(server.url(), Collections.singletonMap("k", "v"));
			assertEquals(5, answer[0]);
			assertEquals("ok", ((JSONObject) answer[1]).getString("msg"));
		}
		try (LocalServer server = new LocalServer("not json".getBytes(), 200)) {
			assertEquals(-2, JsonLoader.load(server.url(), Collections.<String, String>emptyMap())[0]);
		}
		try (LocalServer server = new LocalServer(new byte[0], 500)) {
			Object[] answer = JsonLoader.load(server.url(), Collections.<String, String>emptyMap());
			assertEquals(-2, answer[0]);
			assertNull(answer[1]);
		}
	}
}
