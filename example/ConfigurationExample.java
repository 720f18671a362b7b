/*
 * Builds a parent configuration holding a timeout property and a child with two interceptors bound
 * by method name, then attaches the parent to the child. It then prints the interceptors bound to
 * "save", the timeout that the child inherits from the parent, and the module and name parsed back
 * out of the child's fully qualified name.
 */
import com.zaltero.frame.configuration.InterceptorConfiguration;
import com.zaltero.frame.configuration.ServiceConfiguration;
import com.zaltero.frame.configuration.ServiceReference;

/**
 * Builds a parent and a child service configuration, binds two interceptors to a method and
 * applies the parent. Run after the build: java -cp target/classes example/ConfigurationExample.java
 */
public class ConfigurationExample {

	public static void main(String[] args) {
		ServiceConfiguration parent = new ServiceConfiguration();
		parent.updateProperty("timeout", "30");

		ServiceConfiguration child = new ServiceConfiguration();
		child.setModuleId("orders");
		child.setName("OrderService");
		InterceptorConfiguration audit = new InterceptorConfiguration();
		audit.setName("audit");
		audit.setOrder(20);
		InterceptorConfiguration security = new InterceptorConfiguration();
		security.setName("security");
		security.setOrder(10);
		child.updateBinding(audit, "save");
		// The method list is comma separated, so security is bound to both "save" and "load",
		// while audit is bound only to "save".
		child.updateBinding(security, "save, load");
		// The parent is attached after the child is filled in, and getProperty("timeout") on the
		// child then returns the parent's "30".
		child.setParent(parent);

		for (InterceptorConfiguration interceptor : child.getInterceptorConfigurationFor("save"))
			System.out.println("save interceptor: " + interceptor.getName() + " (order " + interceptor.getOrder() + ")");
		System.out.println("inherited timeout: " + child.getProperty("timeout"));
		// For module "orders" and name "OrderService" the fully qualified name is
		// "orders$OrderService", and fromFQName splits it at the first delimiter back into those
		// two parts.
		ServiceReference reference = ServiceReference.fromFQName(child.getFQName());
		System.out.println(child.getFQName() + " -> module " + reference.getModuleId() + ", name " + reference.getName());
	}
}
