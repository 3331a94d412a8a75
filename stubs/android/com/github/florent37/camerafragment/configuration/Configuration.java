// Stand-in for Configuration (com.github.florent37:camerafragment), not served by the registry:
// the app names the type only.
package com.github.florent37.camerafragment.configuration;

import java.io.Serializable;

public class Configuration implements Serializable {
}
