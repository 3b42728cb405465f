package validation3;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;

import constraints.Constraint;
import constraints.Nested;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 字段校验器, 负责建立字段级别校验约束并执行校验操作
 */
public class FieldValidator {
    public final String path;
    public final Field field;
    public final List<ConstraintDescriptor> constraints = new ArrayList<>();
    public BeanValidator nestedValidator;
    private boolean nested;

    /**
     * 创建字段级别校验器, 建立字段校验约束
     */
    public FieldValidator(String path, Field field) throws KfsValidationException {
        super();
        this.path = path;
        this.field = field;
        // Lets validate read private fields through field.get.
        this.field.setAccessible(true);

        // 按照注解建立校验约束关系
        for (Annotation annotation : field.getDeclaredAnnotations()) {
            // Only annotations whose type is itself marked with Constraint are used; all other
            // annotations on the field are ignored.
            Constraint checkAnno = annotation.annotationType().getAnnotation(Constraint.class);
            if (checkAnno != null) {
                Class<?> annoType = annotation.annotationType();
                // A Nested field gets a child BeanValidator for its declared type, built on its
                // first validate so that a field of the bean's own type does not recurse here. The
                // child's path uses the type name, not the field name, so a field of type Address in
                // Order gives "Order.Address".
                if (annoType != Nested.class) {
                    constraints.add(new ConstraintDescriptor(qualifiedName(), annotation, field.getType()));
                } else {
                    // 校验子对象
                    nested = true;
                }
            }
        }
    }

    private String qualifiedName() {
        return path + "." + field.getName();
    }

    /**
     * 校验器是否有约束需要执行
     */
    public boolean hasConstraints() {
        // BeanValidator keeps a field only when this is true.
        return constraints.size() > 0 || nested;
    }

    /**
     * 执行校验
     */
    public <T> void validate(T bean) throws KfsValidationException {
        // Constraints run in annotation order, and the first failure ends the check. The nested
        // bean is checked only after all of the field's own constraints pass.
        try {
            Object val = field.get(bean);

            // 校验字段约束
            for (ConstraintDescriptor cd : constraints) {
                cd.validate(val);
            }

            // 校验子对象
            if (nested) {
                if (nestedValidator == null) {
                    nestedValidator = new BeanValidator(path, field.getType());
                }
                nestedValidator.validate(val);
            }
        } catch (IllegalAccessException ex) {
            throw new KfsValidationException("field validate failed:" + ex.getMessage());
        }
    }
}
