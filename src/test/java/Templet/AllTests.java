package Templet;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

// one phone for all tests: the start first, the exit last
@RunWith(Suite.class)
@Suite.SuiteClasses({StartTest.class, JobsTest.class, ShareTest.class, RulesTest.class, ExitTest.class})
public class AllTests {
}
