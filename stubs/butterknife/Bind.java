// Stands in for Butter Knife 7.x's butterknife.Bind annotation (8.8.1, on the class path, no longer has it).
// Binding at run time is done by the *_ViewBinding classes in the app's sources through butterknife 8.8.1's ButterKnife.bind.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Bind {
    int[] value();
}
