/*
 * Tests AutoCreate end to end by starting it as a separate JVM whose working directory is a fresh
 * temporary folder, sending it one command line on standard input and then checking which
 * generated files exist and what they contain. Before each test, the project's auto.properties and
 * the UserOrder entity source are copied into that folder, so every run starts from the same
 * settings and entity. FILES links each layer flag to the path its file is written to. The
 * existing, stale and read helpers look layers up through FILES, and setting appends overrides to
 * the copied properties.
 */
package com.jallanex;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** 在临时目录里以独立进程运行AutoCreate, 用项目自带的auto.properties和替身实体 */
class AutoCreateTest {

  /**
   * These paths are relative. Setup resolves them against the repository, and everything else
   * resolves them against dir, which run also uses as the program's working directory.
   */
  private static final String JAVA = "stubs/project/src/main/java/com/jallanex/";
  private static final String ENTITY = JAVA + "entity/userorder/UserOrder.java";

  /** 各层命令名与其生成的文件 */
  private static final Map<String, String> FILES = new LinkedHashMap<>();

  static {
    FILES.put("do", JAVA + "dataobject/userorder/UserOrderDO.java");
    FILES.put("mapper", JAVA + "mapper/userorder/UserOrderMapper.java");
    FILES.put("xml", "stubs/project/src/main/resources/mapper/userorder/UserOrderMapper.xml");
    FILES.put("service", JAVA + "service/userorder/UserOrderService.java");
    FILES.put("impl", JAVA + "service/userorder/impl/UserOrderServiceImpl.java");
    FILES.put("form", JAVA + "form/userorder/UserOrderForm.java");
    FILES.put("vo", JAVA + "vo/userorder/UserOrderVO.java");
    FILES.put("controller", JAVA + "controller/userorder/UserOrderController.java");
  }

  /**
   * JUnit supplies a new empty directory for each test, so files created by one test are never
   * seen by another.
   */
  @TempDir Path dir;

  @BeforeEach
  void copySettingsAndEntity() throws IOException {
    // Files.copy fails if the target already exists, which cannot happen because dir is new for
    // each test.
    Files.copy(Paths.get("auto.properties"), dir.resolve("auto.properties"));
    // The write helper is used instead of a plain copy because it creates the entity/userorder
    // directories first.
    write(ENTITY, new String(Files.readAllBytes(Paths.get(ENTITY)), UTF_8));
  }

  @Test
  void createsEveryLayer() throws Exception {
    String out = run("c");

    // Both sides are compared with Set.equals, so the order of the layers does not matter.
    assertEquals(FILES.keySet(), existing());
    assertTrue(out.contains("创建UserOrderController.java成功!"), out);
    for (String layer : FILES.keySet()) {
      String text = read(layer);
      // This check runs on all eight layers, not only those that have content checks below.
      assertFalse(text.contains("s-author") || text.contains("s-date"), layer);
    }
    assertTrue(read("do").contains("package com.jallanex.dataobject.userorder;"));
    assertTrue(read("do").contains("import com.jallanex.entity.userorder.UserOrder;"));
    assertTrue(read("do").contains("public class UserOrderDO extends UserOrder {}"));
    assertTrue(read("mapper").contains("public interface UserOrderMapper extends BaseMapper<UserOrder> {}"));
    assertTrue(read("service").contains("public interface UserOrderService extends IService<UserOrder> {}"));
    assertTrue(read("impl").contains("package com.jallanex.service.userorder.impl;"));
    assertTrue(read("form").contains("public class UserOrderForm extends UserOrder {}"));
    // The request path comes from the class name: UserOrder is split at capitals, lower-cased and
    // joined with a hyphen.
    assertTrue(read("controller").contains("@RequestMapping(\"/user-order\")"));
    assertTrue(read("controller").contains("import com.jallanex.form.userorder.UserOrderForm;"));
    assertTrue(read("controller").contains("import com.jallanex.entity.userorder.UserOrder;"));

    String xml = read("xml");
    assertTrue(xml.contains("<mapper namespace=\"com.jallanex.mapper.userorder.UserOrderMapper\">"));
    assertTrue(xml.contains("<id column=\"id\" property=\"id\"/>"));
    assertTrue(xml.contains("<result column=\"user_id\" property=\"userId\"/>"));
    // Inherited columns (id through version) come before the entity's own order_no and amount. The
    // trailing newline makes sure amount is the last column.
    assertTrue(xml.contains(
        "uo.id,uo.user_id,uo.created_at,uo.updated_at,uo.archive,uo.version,uo.order_no,uo.amount\n"));

    String vo = read("vo");
    assertTrue(vo.contains("package com.jallanex.vo.userorder;"));
    // The VO declares inherited fields such as id itself and has no superclass.
    assertTrue(vo.contains("public class UserOrderVO {\n\n  /** 主键id */\n  private Long id;\n"));
    assertTrue(vo.contains("private Long userId;"));
    assertTrue(vo.contains("private String orderNo;"));
    assertFalse(vo.contains("extends") || vo.contains("BaseEntityArchive"), vo);
  }

  @Test
  void forceCreateOverwritesEveryLayer() throws Exception {
    // Every layer is pre-filled with "stale", which lacks "UserOrder", so finding that name shows
    // each file was overwritten.
    stale(FILES.keySet().toArray(new String[0]));

    run("c -f");

    for (String layer : FILES.keySet()) {
      assertTrue(read(layer).contains("UserOrder"), layer);
    }
  }

  @Test
  void createNamedLayersKeepsExistingFile() throws Exception {
    stale("form");

    String out = run("c -do -form -xml");

    // Only the three named layers are created. The other layers are not touched.
    assertEquals(set("do", "form", "xml"), existing());
    // Without -f, an existing file keeps its contents, and a message is printed instead.
    assertEquals("stale", read("form"));
    assertTrue(out.contains("UserOrderForm.java已经存在，无法创建!"), out);
    assertTrue(read("do").contains("UserOrderDO"));
  }

  @Test
  void forceCreateNamedLayersOverwritesOnlyThem() throws Exception {
    stale("form", "do");

    run("c -f -form");

    assertEquals(set("do", "form"), existing());
    assertTrue(read("form").contains("public class UserOrderForm"));
    // -f only applies to the named layers, so do keeps its stale contents.
    assertEquals("stale", read("do"));
  }

  @Test
  void deleteRemovesEveryLayer() throws Exception {
    stale(FILES.keySet().toArray(new String[0]));

    String out = run("d");

    assertEquals(set(), existing());
    assertTrue(out.contains("删除UserOrderServiceImpl.java成功!"), out);
    // d removes generated layers but must leave the entity source in place.
    assertTrue(Files.exists(dir.resolve(ENTITY)));
  }

  @Test
  void deleteNamedLayersRemovesOnlyThem() throws Exception {
    stale("vo", "impl", "service");

    run("d -vo -impl");

    assertEquals(set("service"), existing());
  }

  @Test
  void baseClassesAddTheirFields() throws Exception {
    // The User run checks the same behaviour with a different base class. Here the alias becomes
    // u, the BaseUser columns come before nick_name, and no userId field appears.
    setting("targetClass=User");
    write(JAVA + "entity/user/User.java",
        "package com.jallanex.entity.user;\n\nimport com.jallanex.entity.base.BaseUser;\n\n"
            + "public class User extends BaseUser {\n  private String nickName;\n}\n");
    run("c -xml -vo");
    String xml = read("stubs/project/src/main/resources/mapper/user/UserMapper.xml");
    String vo = read(JAVA + "vo/user/UserVO.java");
    assertTrue(xml.contains("u.username,u.password,u.nick_name\n"), xml);
    assertTrue(vo.contains("public class UserVO {\n\n  /** 主键id */\n  private Long id;\n"), vo);
    assertFalse(vo.contains("BaseUser") || vo.contains("userId"), vo);

    // The entity now extends BaseEntityArchive directly. So user_id drops out, the static
    // serialVersionUID yields no column, and amount still maps even though it has an initializer.
    write(ENTITY, "package com.jallanex.entity.userorder;\n\n"
        + "public class UserOrder extends BaseEntityArchive {\n"
        + "  private static final long serialVersionUID = 1L;\n  private Long amount = 0L;\n}\n");
    // This line is appended after targetClass=User, so UserOrder is the target again.
    setting("targetClass=UserOrder");
    run("c -xml -vo");
    assertTrue(read("xml").contains("uo.id,uo.created_at,uo.updated_at,uo.archive,uo.version,uo.amount\n"));
    vo = read("vo");
    assertTrue(vo.contains("public class UserOrderVO {\n\n  /** 主键id */\n  private Long id;\n"), vo);
    assertFalse(vo.contains("userId") || vo.contains("extends"), vo);
  }

  @Test
  void setTargetPackageReplacesLowercasedClassName() throws Exception {
    // The entity is copied under entity/order so it can be found once order replaces userorder in
    // the package paths.
    setting("targetPackage=order");
    write(JAVA + "entity/order/UserOrder.java", read(ENTITY));

    run("c -impl");

    String impl = read(JAVA + "service/order/impl/UserOrderServiceImpl.java");
    assertTrue(impl.contains("package com.jallanex.service.order.impl;"), impl);
    assertTrue(impl.contains("import com.jallanex.mapper.order.UserOrderMapper;"), impl);
  }

  @Test
  void wrongCommandOrMissingEntityWritesNothing() throws Exception {
    // An empty line and an unknown command are both rejected, and neither writes any file.
    assertTrue(run("").contains("请输入正确的命令!"));
    assertTrue(run("x -do").contains("请输入正确的命令!"));
    assertEquals(set(), existing());

    Files.delete(dir.resolve(ENTITY));
    String out = run("c");
    assertTrue(out.contains("/entity/userorder/UserOrder.java不存在"), out);
    // The prompt text must be absent, so a missing entity is reported before the program ever asks
    // for a command.
    assertFalse(out.contains("请输入命令"), out);
    assertEquals(set(), existing());
  }

  /** 在dir里启动程序, 输入一条命令, 返回它的全部输出 */
  private String run(String command) throws Exception {
    // The classpath is the location AutoCreate was loaded from, and java.home picks the same JVM,
    // so the child process runs the same compiled classes.
    Path classes = Paths.get(AutoCreate.class.getProtectionDomain().getCodeSource().getLocation().toURI());
    // Fixing the encoding to UTF-8 lets the Chinese output be decoded below with UTF_8.
    Process process = new ProcessBuilder(
            Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
            "-Dfile.encoding=UTF-8", "-cp", classes.toString(), AutoCreate.class.getName())
        .directory(dir.toFile())
        .redirectErrorStream(true)
        .start();
    // Closing stdin after the single line gives the program end-of-input instead of leaving it
    // waiting for more.
    try (OutputStream in = process.getOutputStream()) {
      in.write((command + "\n").getBytes(UTF_8));
    }
    // Output is read to end-of-stream before waitFor, so a full pipe cannot block the child. The
    // merged stderr means stack traces end up in the returned text.
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try (InputStream stream = process.getInputStream()) {
      byte[] buffer = new byte[8192];
      for (int n; (n = stream.read(buffer)) != -1; ) {
        out.write(buffer, 0, n);
      }
    }
    // waitFor returns false if the process is still running after 30 seconds, which fails the test
    // instead of hanging it.
    assertTrue(process.waitFor(30, TimeUnit.SECONDS));
    return new String(out.toByteArray(), UTF_8);
  }

  /** 已生成的层 */
  private Set<String> existing() {
    Set<String> layers = new HashSet<>();
    // Only the eight UserOrder layer paths are checked, so files generated for other classes are
    // not counted.
    FILES.forEach((layer, file) -> {
      if (Files.exists(dir.resolve(file))) {
        layers.add(layer);
      }
    });
    return layers;
  }

  /** 给这些层放一个内容为stale的旧文件 */
  private void stale(String... layers) throws IOException {
    for (String layer : layers) {
      // "stale" contains no class name, so tests can tell overwritten files from kept ones.
      write(FILES.get(layer), "stale");
    }
  }

  /** 在auto.properties末尾追加一行, 覆盖同名的键 */
  private void setting(String line) throws IOException {
    // The leading newline keeps the new key from joining the last line if the file has no trailing
    // newline.
    Files.write(dir.resolve("auto.properties"), ("\n" + line + "\n").getBytes(UTF_8),
        StandardOpenOption.APPEND);
  }

  private void write(String file, String content) throws IOException {
    Path path = dir.resolve(file);
    Files.createDirectories(path.getParent());
    // Files.write truncates an existing file, so this replaces the earlier contents.
    Files.write(path, content.getBytes(UTF_8));
  }

  /** 读取某层生成的文件, 或dir下的某个文件 */
  private String read(String layerOrFile) throws IOException {
    // A name that is not a layer key is treated as a path under dir.
    String file = FILES.getOrDefault(layerOrFile, layerOrFile);
    return new String(Files.readAllBytes(dir.resolve(file)), UTF_8);
  }

  private static Set<String> set(String... layers) {
    // Called with no arguments, this returns the empty set used to assert that no layer exists.
    return new HashSet<>(Arrays.asList(layers));
  }
}
