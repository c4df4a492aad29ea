package com.jallanex.auto.template;

/** form模板 */
public interface FormModel {

  /** model */
  String MODEL =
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
}
