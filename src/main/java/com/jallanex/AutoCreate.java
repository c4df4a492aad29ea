/*
 * Generates, and deletes, the do, mapper, mapper XML, service, service impl, form, VO and
 * controller sources for one entity, as configured in auto.properties in the working directory.
 * The static initializer reads that file once and derives each layer's directory and package into
 * static fields. main reads one command line from stdin, splits it into a command letter and layer
 * flags, and hands them to create, which runs a createX or deleteX method per requested layer.
 * Most createX methods fill a string template with chained replaceAll calls and pass it to
 * writeClass. createMapperXml and createVO instead read the entity's own source file, found by
 * getEntityPath, to get its fields or copy its body.
 */
package com.jallanex;

import com.jallanex.auto.functions.Consumer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Scanner;
import java.util.Set;

/**
 * 自动创建do/mapper/xml/service/form/vo/controller
 */
public class AutoCreate {

  /**
   * Set by create on every run before any writer is called, and read by writeClass: when true,
   * existing files are overwritten instead of skipped.
   */
  private static boolean force;

  /**
   * Taken from the user.name system property; addDateAndAuthor puts it in place of the s-author
   * placeholder.
   */
  private static String author;
  /**
   * Layer directories are user.dir plus the configured relative path. File names are appended
   * directly and pathToPackage cuts off the last character, so each configured value must end with
   * a slash.
   */
  private static String entityPath;
  private static String doPath;
  private static String mapperPath;
  private static String mapperXmlPath;
  private static String servicePath;
  private static String formPath;
  private static String voPath;
  private static String controllerPath;

  /**
   * Entity simple name, used both in file names and as the replacement for the capitalised word
   * Model in every template.
   */
  private static String targetClass;
  /**
   * Subdirectory and subpackage under every layer, and the replacement for the lowercase word
   * model in templates.
   */
  private static String classPackage;

  /**
   * Dotted package names derived from the layer paths, filling the s-entity, s-do and similar
   * placeholders.
   */
  private static String entityPackage;
  private static String doPackage;
  private static String mapperPackage;
  private static String servicePackage;
  private static String formPackage;
  private static String voPackage;
  private static String controllerPackage;

  static {
    // Runs once when the class loads. If auto.properties is missing or unreadable, class
    // initialization fails and main never runs.
    Properties prop = new Properties();
    try (FileInputStream in =
        new FileInputStream(System.getProperty("user.dir") + "/auto.properties")) {
      prop.load(in);
    } catch (IOException e) {
      throw new RuntimeException("auto.properties文件加载出错");
    }

    author = System.getProperty("user.name");

    /**各个层级的路径, 注意一定要以斜杠结尾*/
    entityPath = System.getProperty("user.dir") + prop.getProperty("entity");
    doPath = System.getProperty("user.dir") + prop.getProperty("do");
    mapperPath = System.getProperty("user.dir") + prop.getProperty("mapper");
    mapperXmlPath = System.getProperty("user.dir") + prop.getProperty("mapperXml");
    servicePath = System.getProperty("user.dir") + prop.getProperty("service");
    formPath = System.getProperty("user.dir") + prop.getProperty("form");
    voPath = System.getProperty("user.dir") + prop.getProperty("vo");
    controllerPath = System.getProperty("user.dir") + prop.getProperty("controller");

    // Each package is cut out of its full path starting at the first "com" after user.dir, so
    // every configured path needs a com segment.
    entityPackage = pathToPackage(entityPath);
    doPackage = pathToPackage(doPath);
    mapperPackage = pathToPackage(mapperPath);
    servicePackage = pathToPackage(servicePath);
    formPackage = pathToPackage(formPath);
    voPackage = pathToPackage(voPath);
    controllerPackage = pathToPackage(controllerPath);

    /**需要创建的类名*/
    targetClass = prop.getProperty("targetClass");
    /**类所属包 手动设置/目标类名小写*/
    classPackage = prop.getProperty("targetPackage");
    // A blank or missing targetPackage falls back to the lowercased class name: targetClass
    // UserOrder gives userorder. In that case targetClass must be set, or toLowerCase throws
    // during class initialization.
    classPackage = classPackage == null || classPackage.trim().length() == 0 ? targetClass.toLowerCase() : classPackage;
  }

  public static void main(String[] args) {
    // The entity source must exist before any command runs, delete commands included.
    if (!new File(getEntityPath()).exists()) {
      throw new RuntimeException(getEntityPath() + "不存在");
    }

    // Every layer name that create tests for; passed whole when no layer is named or when the only
    // flag is f.
    Set<String> layers = new HashSet<>();
    layers.add("do");
    layers.add("mapper");
    layers.add("xml");
    layers.add("service");
    layers.add("impl");
    layers.add("form");
    layers.add("vo");
    layers.add("controller");

    Scanner scanner = new Scanner(System.in);
    System.out.println(
        "c: 创建全部层\nc -f: 强制创建全部层,直接覆盖已有\nc -[do/mapper/xml/service/impl/form/vo/controller]:创建指定层\nc -f -[do/mapper/xml/service/impl/form/vo/controller]:强制创建指定层,直接覆盖已有\nd: 删除全部层\nd -[do/mapper/xml/service/impl/form/vo/controller]:删除指定层\n\n请输入命令:");
    String nextLine = scanner.nextLine();

    // 判断参数
    if (nextLine == null || nextLine.trim().length() == 0
        || "c,d".indexOf(nextLine.charAt(0)) == -1) {
      throw new RuntimeException("请输入正确的命令!");
    }

    // 区分命令
    String[] os = nextLine.replaceAll(" ", "").split("-");
    // Command letter only: every layer, without overwriting.
    if (os.length == 1) {
      create(layers, os[0], false);
    } else {
      // The set also holds the command letter and any "f"; create ignores them because it only
      // looks for layer names.
      Set<String> newLayers = new HashSet<>(Arrays.asList(os));
      // 全部层强制覆盖
      if (os.length == 2 && os[1].equals("f")) {
        newLayers = layers;
      }
      // Force is on whenever any token is "f", so "c -f -xml" rewrites only the mapper XML.
      create(newLayers, os[0], Arrays.asList(os).contains("f"));
    }
  }

  /** 获取实体类的属性 */
  private static List<String> getClassFields() {

    // Field names come back in the order their lines appear in the entity source. An IOException
    // is printed and whatever was collected up to then is returned.
    List<String> fields = new ArrayList<>();
    try (BufferedReader reader =
        new BufferedReader(new InputStreamReader(new FileInputStream(getEntityPath())))) {
      String line;
      while ((line = reader.readLine()) != null) {
        // Every line containing "private" must also contain ';', or indexOf returns -1 and
        // substring throws. Static fields are no columns. The field name is the last token before
        // ';' or '=', so "private Long id;" and "private Long id = 0L;" give "id".
        if (line.contains("private") && !line.contains(" static ")) {
          line = line.substring(0, line.indexOf(";")).split("=")[0].trim();
          String field = line.substring(line.lastIndexOf(" ") + 1);
          fields.add(field);
        }
        // baseuser父类
        if (line.contains("extends BaseUser")) {
          fields.add("username");
          fields.add("password");
        }
        // baseentityarchive父类
        if (line.contains("extends BaseEntityArchive")) {
          fields.add("id");
          if (line.contains("BaseEntityArchiveWithUserId")) {
            fields.add("userId");
          }
          fields.add("createdAt");
          fields.add("updatedAt");
          fields.add("archive");
          fields.add("version");
        }
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return fields;
  }

  /**
   * Runs exactly one of the two callbacks, so each layer is either created or deleted, never both.
   */
  private static void trueOrGet(boolean condition, Consumer whenTrue, Consumer whenFalse) {
    if (condition) {
      whenTrue.accept();
    } else {
      whenFalse.accept();
    }
  }

  /**
   * 创建过程
   *
   * @param layers 需要创建的层
   * @param type 创建用c, 删除用d
   * @param isForce 是否覆盖已经存在的类
   */
  private static void create(Set<String> layers, String type, boolean isForce) {
    // Force is kept in a static field because writeClass reads it instead of taking a parameter,
    // so it has to be set before any createX runs.
    force = isForce;
    // Layers are always processed in this fixed order, whatever order the user typed. Any type
    // other than "c" takes the delete branch.
    if (layers.contains("do")) trueOrGet("c".equals(type), AutoCreate::createDO, AutoCreate::deleteDO);
    if (layers.contains("mapper"))
      trueOrGet("c".equals(type), AutoCreate::createMapper, AutoCreate::deleteMapper);
    if (layers.contains("xml"))
      trueOrGet("c".equals(type), AutoCreate::createMapperXml, AutoCreate::deleteMapperXml);
    if (layers.contains("service"))
      trueOrGet("c".equals(type), AutoCreate::createService, AutoCreate::deleteService);
    if (layers.contains("impl"))
      trueOrGet("c".equals(type), AutoCreate::createServiceImpl, AutoCreate::deleteServiceImpl);
    if (layers.contains("form"))
      trueOrGet("c".equals(type), AutoCreate::createForm, AutoCreate::deleteForm);
    if (layers.contains("vo")) trueOrGet("c".equals(type), AutoCreate::createVO, AutoCreate::deleteVO);
    if (layers.contains("controller"))
      trueOrGet("c".equals(type), AutoCreate::createController, AutoCreate::deleteController);
  }

  private static void deleteDO() {
    delete(doPath + classPackage + "/" + targetClass + "DO.java");
  }

  private static void deleteMapper() {
    delete(mapperPath + classPackage + "/" + targetClass + "Mapper.java");
  }

  private static void deleteMapperXml() {
    delete(mapperXmlPath + classPackage + "/" + targetClass + "Mapper.xml");
  }

  private static void deleteService() {
    delete(servicePath + classPackage + "/" + targetClass + "Service.java");
  }

  /**
   * The impl class lives in an impl subdirectory of the service path, the same place
   * createServiceImpl writes it.
   */
  private static void deleteServiceImpl() {
    delete(servicePath + classPackage + "/impl/" + targetClass + "ServiceImpl.java");
  }

  private static void deleteForm() {
    delete(formPath + classPackage + "/" + targetClass + "Form.java");
  }

  private static void deleteVO() {
    delete(voPath + classPackage + "/" + targetClass + "VO.java");
  }

  private static void deleteController() {
    delete(controllerPath + classPackage + "/" + targetClass + "Controller.java");
  }

  /**
   * A missing file, or one that fails to delete, is passed over silently.
   */
  private static void delete(String path) {
    File file = new File(path);
    if (file.exists()) {
      if (file.delete()) {
        // The message shows the path from the first occurrence of the class name on, so
        // ".../userorder/impl/UserOrderServiceImpl.java" prints as UserOrderServiceImpl.java.
        System.out.println("删除" + path.substring(path.indexOf(targetClass)) + "成功!");
      }
    }
  }

  private static void createDO() {
    String model =
        "package s-do.model;\n"
            + "\n"
            + "import s-entity.model.Model;\n"
            + "import lombok.Getter;\n"
            + "import lombok.Setter;\n"
            + "import lombok.ToString;\n"
            + "\n"
            + "/**\n"
            + " * @author: s-author\n"
            + " * @date: s-date\n"
            + " */\n"
            + "@Setter\n"
            + "@Getter\n"
            + "@ToString\n"
            + "public class ModelDO extends Model {}";

    // replaceAll is case-sensitive: lowercase model becomes the subpackage and capitalised Model
    // the class name. UserOrder with subpackage userorder gives "public class UserOrderDO extends
    // UserOrder {}" in package doPackage.userorder. s-author and s-date stay in place until
    // writeClass.
    String content =
        model
            .replaceAll("s-entity", entityPackage)
            .replaceAll("s-do", doPackage)
            .replaceAll("model", classPackage)
            .replaceAll("Model", targetClass);
    writeClass(doPath + classPackage + "/" + targetClass + "DO.java", content);
  }

  private static void createMapper() {
    String model =
        "package s-mapper.model;\n"
            + "\n"
            + "import com.baomidou.mybatisplus.core.mapper.BaseMapper;\n"
            + "import s-entity.model.Model;\n"
            + "\n"
            + "/**\n"
            + " * @author: s-author\n"
            + " * @date: s-date\n"
            + " */\n"
            + "public interface ModelMapper extends BaseMapper<Model> {}\n";
    // Same substitution scheme as createDO, giving an interface in mapperPackage.classPackage that
    // extends the MyBatis-Plus BaseMapper typed to the entity.
    String content =
        model
            .replaceAll("s-entity", entityPackage)
            .replaceAll("s-mapper", mapperPackage)
            .replaceAll("model", classPackage)
            .replaceAll("Model", targetClass);
    writeClass(mapperPath + classPackage + "/" + targetClass + "Mapper.java", content);
  }

  private static void createMapperXml() {
    List<String> fields = getClassFields();
    // An entity with no detected fields writes no XML file and prints nothing.
    if (fields == null || fields.isEmpty()) {
      return;
    }

    StringBuilder result = new StringBuilder();
    StringBuilder columns = new StringBuilder();
    // The table alias is the class name's capitals, lowercased: UserOrder gives uo.
    String tableAlias = toUpperChar(targetClass).toLowerCase();

    fields.forEach(
        field -> {
          // Only a field named exactly "id" becomes an id element. Every other field maps to its
          // snake_case column, so createdAt maps to created_at.
          if (field.equals("id")) {
            result.append("\t  <id column=\"id\" property=\"id\"/>\n");
          } else {
            result.append(
                String.format(
                    "\t  <result column=\"%s\" property=\"%s\"/>\n",
                    toUnderLine(field, "_"), field));
          }
          // Every field, id included, goes into the column list with the alias prefix, giving
          // "uo.id,uo.user_id," before the trailing comma is removed.
          columns.append(tableAlias).append(".").append(toUnderLine(field, "_")).append(",");
        });

    String model =
        "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<!DOCTYPE mapper PUBLIC \"-//mybatis.org//DTD Mapper 3.0//EN\"\n"
            + "\t\t\t\t\"http://mybatis.org/dtd/mybatis-3-mapper.dtd\">\n"
            + "<mapper namespace=\"s-mapper.model.ModelMapper\">\n"
            + "\n"
            + "  <!-- 通用查询映射结果 -->\n"
            + "  <resultMap id=\"BaseResultMap\" type=\"s-entity.model.Model\">\n"
            + "s-result"
            + "  </resultMap>\n"
            + "\n"
            + "  <!-- 通用查询结果列 -->\n"
            + "  <sql id=\"Base_Column_List\">\n"
            + "s-column"
            + "  </sql>\n"
            + "\n"
            + "</mapper>\n"
            + "\n";
    // The column and result text is inserted after the model and Model replacements, so field
    // names that contain those words are not rewritten. Because fields is non-empty here, columns
    // ends with a comma, which substring drops.
    String content =
        model
            .replaceAll("s-mapper", mapperPackage)
            .replaceAll("s-entity", entityPackage)
            .replaceAll("model", classPackage)
            .replaceAll("Model", targetClass)
            .replaceAll(
                "s-column", "\t  " + columns.substring(0, columns.length() - 1) + '\n')
            .replaceAll("s-result", result.toString());
    writeClass(mapperXmlPath + classPackage + "/" + targetClass + "Mapper.xml", content);
  }

  private static void createService() {
    String model =
        "package s-service.model;\n"
            + "\n"
            + "import com.baomidou.mybatisplus.extension.service.IService;\n"
            + "import s-entity.model.Model;\n"
            + "\n"
            + "/**\n"
            + " * @author: s-author\n"
            + " * @date: s-date\n"
            + " */\n"
            + "public interface ModelService extends IService<Model> {}\n";
    // Same scheme, giving the service interface in servicePackage.classPackage that extends
    // IService of the entity.
    String content =
        model
            .replaceAll("s-entity", entityPackage)
            .replaceAll("s-service", servicePackage)
            .replaceAll("model", classPackage)
            .replaceAll("Model", targetClass);
    writeClass(servicePath + classPackage + "/" + targetClass + "Service.java", content);
  }

  private static void createServiceImpl() {
    String model =
        "package s-service.model.impl;\n"
            + "\n"
            + "import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;\n"
            + "import s-entity.model.Model;\n"
            + "import s-mapper.model.ModelMapper;\n"
            + "import s-service.model.ModelService;\n"
            + "import org.springframework.stereotype.Service;\n"
            + "\n"
            + "/**\n"
            + " * @author: s-author\n"
            + " * @date: s-date\n"
            + " */\n"
            + "@Service\n"
            + "public class ModelServiceImpl extends ServiceImpl<ModelMapper, Model>\n"
            + "    implements ModelService {}";
    // The impl imports the generated mapper and service, so its package is
    // servicePackage.classPackage.impl and it needs all three package placeholders.
    String content =
        model
            .replaceAll("s-entity", entityPackage)
            .replaceAll("s-mapper", mapperPackage)
            .replaceAll("s-service", servicePackage)
            .replaceAll("model", classPackage)
            .replaceAll("Model", targetClass);
    writeClass(servicePath + classPackage + "/impl/" + targetClass + "ServiceImpl.java", content);
  }

  /**
   * Same scheme as createDO: the form subclasses the entity in formPackage.classPackage.
   */
  private static void createForm() {
    String model =
        "package s-form.model;\n"
            + "\n"
            + "import s-entity.model.Model;\n"
            + "import lombok.Getter;\n"
            + "import lombok.Setter;\n"
            + "import lombok.ToString;\n"
            + "\n"
            + "/**\n"
            + " * @author: s-author\n"
            + " * @date: s-date\n"
            + " */\n"
            + "@Setter\n"
            + "@Getter\n"
            + "@ToString\n"
            + "public class ModelForm extends Model {}\n";
    String content =
        model
            .replaceAll("s-entity", entityPackage)
            .replaceAll("s-form", formPackage)
            .replaceAll("model", classPackage)
            .replaceAll("Model", targetClass);
    writeClass(formPath + classPackage + "/" + targetClass + "Form.java", content);
  }

  private static void createVO() {
    // Copies the entity source line by line, takes out known supertype extends clauses, and
    // inserts id and userId fields in their place.
    StringBuilder builder = new StringBuilder();
    boolean appendId = false;
    boolean appendUserId = false;
    try (BufferedReader reader =
        new BufferedReader(new InputStreamReader(new FileInputStream(getEntityPath())))) {
      String line;
      while ((line = reader.readLine()) != null) {
        // The flags are set on the class declaration line and used on the next line read, so the
        // added fields land right after the declaration. Of the BaseUser fields, only id is added
        // here.
        if (appendId) {
          builder.append("\n  /** 主键id */\n  private Long id;\n");
          appendId = false;
        }
        if (appendUserId) {
          builder.append("\n  /** 用户userId */\n  private Long userId;\n");
          appendUserId = false;
        }
        // Lines that name a base class without extends, such as its import, are dropped from the
        // VO completely.
        if (line.contains("BaseUser")) {
          if (!line.contains("extends")) {
            continue;
          }
          appendId = true;
          line = line.replace("extends BaseUser ", "");
        }
        // For "public class UserOrder extends BaseEntityArchiveWithUserId {", this replace does
        // not match, because a W follows Archive instead of a space. The next block strips the
        // clause and sets appendUserId, so id and then userId are both added.
        if (line.contains("BaseEntityArchive")) {
          if (!line.contains("extends")) {
            continue;
          }
          appendId = true;
          line = line.replace("extends BaseEntityArchive ", "");
        }
        if (line.contains("BaseEntityArchiveWithUserId")) {
          if (!line.contains("extends")) {
            continue;
          }
          appendUserId = true;
          line = line.replace("extends BaseEntityArchiveWithUserId ", "");
        }
        builder.append(line).append("\n");
      }
    } catch (IOException e) {
      e.printStackTrace();
    }

    // Drops the final newline, since println in writeClass adds one back, and renames every
    // occurrence of targetClass, not only the class name: UserOrder becomes UserOrderVO
    // everywhere, while a longer name such as UserOrderItem stays. An empty or unreadable entity
    // file leaves builder empty, and substring(0, -1) then throws.
    String content =
        builder
            .substring(0, builder.length() - 1)
            .replaceAll(entityPackage, voPackage)
            .replaceAll(targetClass + "(?!\\w)", targetClass + "VO");

    writeClass(voPath + classPackage + "/" + targetClass + "VO.java", content);
  }

  private static void createController() {
    String model =
        "package s-controller.model;\n"
            + "\n"
            + "import com.jallanex.api.response.ResponseObject;\n"
            + "import s-controller.base.CommonController;\n"
            + "import s-entity.model.Model;\n"
            + "import s-form.model.ModelForm;\n"
            + "import s-vo.action.CommonVO;\n"
            + "import s-vo.model.ModelVO;\n"
            + "import s-service.model.ModelService;\n"
            + "import com.jallanex.dal.common.utils.helper.Transformer;\n"
            + "import com.jallanex.dal.common.utils.provider.WrapperProvider;\n"
            + "import org.springframework.web.bind.annotation.DeleteMapping;\n"
            + "import org.springframework.web.bind.annotation.GetMapping;\n"
            + "import org.springframework.web.bind.annotation.PathVariable;\n"
            + "import org.springframework.web.bind.annotation.PostMapping;\n"
            + "import org.springframework.web.bind.annotation.PutMapping;\n"
            + "import org.springframework.web.bind.annotation.RequestBody;\n"
            + "import org.springframework.web.bind.annotation.RequestMapping;\n"
            + "import org.springframework.web.bind.annotation.RestController;\n"
            + "\n"
            + "import static com.jallanex.api.response.ResponseObject.success;\n"
            + "\n"
            + "/**\n"
            + " * @author: s-author\n"
            + " * @date: s-date\n"
            + " */\n"
            + "@RestController\n"
            + "@RequestMapping(\"/s-url\")\n"
            + "public class ModelController extends CommonController<ModelService> {\n"
            + "\n"
            + "  /**\n"
            + "   * 增\n"
            + "   *\n"
            + "   * @param form ModelForm\n"
            + "   * @return ResponseObject\n"
            + "   */\n"
            + "  @PostMapping\n"
            + "  public ResponseObject<ModelVO> saveModel(@RequestBody ModelForm form) {\n"
            + "    return trueOrError(baseService.save(form), Transformer.fromBean(form, ModelVO.class), \"保存失败\");\n"
            + "  }\n"
            + "\n"
            + "  /**\n"
            + "   * 删\n"
            + "   *\n"
            + "   * @param id Long\n"
            + "   * @return ResponseObject\n"
            + "   */\n"
            + "  @DeleteMapping(\"/{id}\")\n"
            + "  public ResponseObject<CommonVO> removeModel(@PathVariable Long id) {\n"
            + "    return trueOrError(\n"
            + "        baseService.update(WrapperProvider.removeWrapper(Model::getId, id)),\n"
            + "        CommonVO.withId(id),\n"
            + "        \"删除失败\");\n"
            + "  }\n"
            + "\n"
            + "  /**\n"
            + "   * 查\n"
            + "   *\n"
            + "   * @param id Long\n"
            + "   * @return ResponseObject\n"
            + "   */\n"
            + "  @GetMapping(\"/{id}\")\n"
            + "  public ResponseObject<ModelVO> getModel(@PathVariable Long id) {\n"
            + "    return success(Transformer.fromBean(baseService.getById(id), ModelVO.class));\n"
            + "  }\n"
            + "\n"
            + "  /**\n"
            + "   * 改\n"
            + "   *\n"
            + "   * @param form ModelForm\n"
            + "   * @return ResponseObject\n"
            + "   */\n"
            + "  @PutMapping\n"
            + "  public ResponseObject<ModelVO> modifyModel(@RequestBody ModelForm form) {\n"
            + "    return trueOrError(\n"
            + "        baseService.updateById(form), Transformer.fromBean(form, ModelVO.class), \"修改失败\");\n"
            + "  }\n"
            + "}\n";
    // s-url is replaced before Model, so the request path is the hyphenated class name: UserOrder
    // gives /user-order. The later Model replacement renames methods and types, such as saveModel
    // to saveUserOrder and ModelForm to UserOrderForm. CommonController and CommonVO are imported
    // from the fixed base and action subpackages.
    String content =
        model
            .replaceAll("s-entity", entityPackage)
            .replaceAll("s-form", formPackage)
            .replaceAll("s-vo", voPackage)
            .replaceAll("s-service", servicePackage)
            .replaceAll("s-controller", controllerPackage)
            .replaceAll("s-url", toUnderLine(targetClass, "-"))
            .replaceAll("model", classPackage)
            .replaceAll("Model", targetClass);
    writeClass(controllerPath + classPackage + "/" + targetClass + "Controller.java", content);
  }

  /**
   * For example, entityPath/userorder/UserOrder.java. main, getClassFields and createVO all read
   * from this path.
   */
  private static String getEntityPath() {
    return entityPath + classPackage + "/" + targetClass + ".java";
  }

  /**
   * 写入文件
   *
   * @param filePath 文件路径
   * @param content 内容
   */
  private static void writeClass(String filePath, String content) {
    // 模版占位符替换
    content = addDateAndAuthor(content);

    // 判断文件存在
    File file = new File(filePath);
    // Without force, an existing file is left as it is, and only its name is printed.
    if (!force && file.exists()) {
      System.out.println(
          filePath.substring(filePath.lastIndexOf("/") + 1) + "已经存在，无法创建!");
      return;
    }

    // 检测目录是否存在
    String dirPath = filePath.substring(0, filePath.lastIndexOf("/"));
    File dir = new File(dirPath);
    if (!dir.exists()) {
      // The result of mkdirs is not checked. If the directory still cannot be made, PrintWriter
      // throws FileNotFoundException, and the catch below prints it.
      dir.mkdirs();
    }

    // 写入文件
    try (PrintWriter pw = new PrintWriter(filePath)) {
      // println adds a line separator after the content; createVO removes its own last newline
      // because of this. PrintWriter writes with the platform default charset.
      pw.println(content);
      System.out.println("创建" + filePath.substring(filePath.lastIndexOf("/") + 1) + "成功!");
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    }
  }

  /** 模版文件中添加日期和作者 */
  private static String addDateAndAuthor(String content) {
    // Each call formats the current time, so the files written in one run can differ by seconds in
    // their date stamps.
    Date date = new Date();
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    return content.replaceAll("s-author", author).replaceAll("s-date", sdf.format(date));
  }

  /** 驼峰转下划线 */
  private static String toUnderLine(String s, String join) {
    // The first letter is lowercased so that no separator comes first. A comma goes before each
    // capital, then the pieces are joined: userId with "_" gives user_id, and UserOrder with "-"
    // gives user-order. Runs of capitals split per letter, so userID gives user_i_d.
    s = prefixToLower(s);
    return String.join(join, s.replaceAll("([A-Z])", ",$1").split(",")).toLowerCase();
  }

  /** 首字母小写 */
  private static String prefixToLower(String s) {
    // Requires a non-empty string; an empty one makes substring throw.
    return s.substring(0, 1).toLowerCase() + s.substring(1);
  }

  /** 提取字符串中的大写 */
  private static String toUpperChar(String str) {
    // Only ASCII A to Z count, so UserOrder gives UO. A name without capitals gives an empty
    // alias, and columns then start with a dot.
    StringBuilder builder = new StringBuilder();
    char[] chars = str.toCharArray();
    for (char c : chars) {
      if (c >= 'A' && c <= 'Z') {
        builder.append(c);
      }
    }
    return builder.toString();
  }

  private static String pathToPackage(String path) {
    // Takes everything from the first "com" after the user.dir part up to the trailing slash. For
    // example, "/work/src/main/java/com/jallanex/entity/" gives "com.jallanex.entity". A
    // configured path without "com" makes indexOf return -1 and substring throw.
    return path.substring(
            path.indexOf("com", System.getProperty("user.dir").length()), path.length() - 1)
        .replaceAll("/", ".");
  }
}
