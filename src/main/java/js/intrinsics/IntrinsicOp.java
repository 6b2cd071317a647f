/*
 * Runs the built-in operations of a script interpreter, choosing one by the integer opcode fixed
 * at construction. Each case asserts its argument count and types with check before acting. The
 * statement-running cases (block, key loop, conditional and switch) evaluate statement lists
 * through ValueOps.getValue or ValueOps.resolveCompletion. They pass BREAK, RETURN and abrupt
 * InternalMarker completions back up to the caller, while most expression cases reject such
 * markers. The arithmetic and string cases mirror JavaScript operators and String methods. Side
 * effects land only on EvalContext variables and on object and array values.
 */
package js.intrinsics;

import static util.Assertions.check;
import static util.Assertions.checkNotNull;

import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import runtime.EvalContext;
import text.ComposeLazyHelper;

/**
 * Built-in operations of the script interpreter, selected by opcode.
 */
public final class IntrinsicOp extends AbstractFunction {
  /**
   * Chooses the switch branch on every call. Any value outside 0 to 28, negative ones included,
   * falls into the default branch and runs substring.
   */
  public final int opcode;

  public IntrinsicOp(int opcode) {
    this.opcode = opcode;
  }

  @Override
  public final JsValue call(EvalContext context, JsValue... args) {
    // Argument shapes differ per opcode, so each case first asserts the count and types it needs
    // before reading args.
    switch (opcode) {
      // Returns the first of two arguments
      case 0: {
        check(args.length == 2);
        return args[0];
      }
      // Returns the single argument unchanged
      case 1: {
        check(args.length == 1);
        return args[0];
      }
      // typeof
      case 2: {
        check(args.length == 1);
        check(!(args[0] instanceof JsReference));
        check(!ValueOps.isInternal(args[0]));
        // Acts as the fallback result, so ObjectValue, ArrayValue and any other value not matched
        // below report "object".
        String result = "object";
        // UNDEFINED is compared by identity, so only that marker instance counts as undefined.
        if (args[0] == InternalMarker.UNDEFINED) {
          result = "undefined";
        } else if (args[0] instanceof BooleanValue) {
          result = "boolean";
        } else if (args[0] instanceof NumberValue) {
          result = "number";
        } else if (args[0] instanceof StringValue) {
          result = "string";
        } else if (args[0] instanceof FunctionValue) {
          result = "function";
        }
        return new StringValue(result);
      }
      // Calls a named property of an object with an array of arguments
      case 3: {
        check(args.length == 3);
        check(args[1] instanceof StringValue);
        check(args[2] instanceof ArrayValue);
        JsValue thisArg = args[0];
        String prop = ((StringValue) args[1]).value;
        ArrayList<JsValue> asArray = ((ArrayValue) args[2]).elements;

        JsValue result;
        // Own properties are looked up first in the properties map, and a null map means the value
        // has none of its own. Only when no own property exists does the hasProperty branch get a
        // chance.
        if (thisArg.properties != null && thisArg.properties.containsKey(prop)) {
          JsValue propA = thisArg.getProperty(prop);
          if (propA instanceof FunctionValue) {
            // An own function property is called with just the array's elements, and no receiver
            // is prepended.
            result = ((FunctionValue) propA).target.invoke(context,
                asArray.toArray(new JsValue[asArray.size()]));
          } else {
            // An own property that is not a FunctionValue is an error, even when hasProperty would
            // also find an invocable under the same name.
            throw new IllegalArgumentException(
                ComposeLazyHelper.concat("Apply TypeError: ", prop, " is not a function"));
          }
        } else if (thisArg.hasProperty(prop)) {
          Invocable func = thisArg.getInvocable(prop);
          // Invocables found only through hasProperty get the receiver as their first argument,
          // while own function properties get just the listed ones. The insert goes into a copy,
          // so the array value itself keeps its elements.
          asArray = new ArrayList<>(asArray);
          asArray.add(0, thisArg);
          result = func.invoke(context,
              asArray.toArray(new JsValue[asArray.size()]));
        } else {
          throw new IllegalArgumentException(
              ComposeLazyHelper.concat("Apply TypeError: object has no ", prop, " property"));
        }
        return result;
      }

      // Assigns to an existing variable
      case 4: {
        check(args.length == 2);
        check(args[0] instanceof StringValue);
        String name = ((StringValue) args[0]).value;
        // Assignment never creates a variable, so a name must already be known to the context.
        if (!context.hasVariable(name)) {
          throw new IllegalStateException(
              "Attempting to assign to undefined variable " + name);
        }
        // setVariable takes the value first and the name second. Returning args[1] gives the
        // assignment expression the assigned value.
        context.setVariable(args[1], name);
        return args[1];
      }

      // Block of statements
      case 5: {
        check(args.length == 1);
        check(args[0] instanceof ArrayValue);
        ArrayList<JsValue> stmts = ((ArrayValue) args[0]).elements;

        for (JsValue stmt : stmts) {
          // Statements are evaluated in list order and ordinary results are thrown away. The first
          // BREAK, RETURN or marker whose abrupt flag is set is handed back unchanged, so the
          // enclosing loop, switch or call can act on it.
          JsValue value = ValueOps.getValue(context, stmt);
          // return and break terminate the block evaluation immediately
          if (value instanceof InternalMarker &&
              (value == InternalMarker.BREAK ||
               value == InternalMarker.RETURN ||
               ((InternalMarker) value).abrupt)) {
            return value;
          }
        }
        // Reached when every statement completes normally, which includes an empty list.
        return InternalMarker.UNDEFINED;
      }

      // used for array & object literals
      case 6: {
        ArrayList<JsValue> elements = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
          JsValue arg = args[i];
          // The only markers allowed as elements are UNDEFINED and NONE; any other InternalMarker
          // fails the check. An empty argument list yields an empty array.
          check(!(arg instanceof InternalMarker) ||
            arg == InternalMarker.UNDEFINED || arg == InternalMarker.NONE);
          elements.add(arg);
        }
        return new ArrayValue(elements);
      }
      case 7: {
        // InternalTypes should not be present in objects.
        Map<String, JsValue> properties = new HashMap<>();
        // All odd indices should be values.
        for (int i = 0; i < args.length - 1; i += 2) {
          // Arguments come as key, value pairs. Because the loop stops at args.length - 1, an
          // unpaired last argument is ignored: with 5 arguments, i takes 0 and 2, and args[4] is
          // dropped. Keys are converted with toStr.
          String key = ValueOps.toStr(args[i]);
          JsValue value = args[i + 1];
          if (value instanceof InternalMarker &&
              !(value == InternalMarker.NONE || value == InternalMarker.UNDEFINED)) {
            throw new IllegalStateException("Illegal InternalType found in CreateObject.");
          }
          // A key repeated in the literal keeps its later value, since put overwrites the earlier
          // one.
          properties.put(key, value);
        }
        return new ObjectValue(properties);
      }
      // Comma expression: the last argument is the result
      case 8: {
        check(args.length > 0);
        return args[args.length - 1];
      }
      // Loop over the keys of a value, assigning each to a variable
      case 9: {
        check(args.length == 3);
        check(args[0] instanceof StringValue);
        String var = ((StringValue) args[0]).value;
        // The loop variable must already exist, because each key is assigned with setVariable and
        // not declared.
        check(context.hasVariable(var));
        JsValue it = args[1];
        checkNotNull(it);
        check(args[2] instanceof ArrayValue);
        ArrayList<JsValue> stmts = ((ArrayValue) args[2]).elements;
        // The keys come from the value's own keys() iterator, so iteration order is whatever that
        // iterator gives.
        Iterator<JsValue> iterator = it.keys();
        while (iterator.hasNext()) {
          JsValue key = iterator.next();
          context.setVariable(key, var);
          // The body statement list runs once per key, after the key has been stored in the loop
          // variable.
          InternalMarker completion = ValueOps.resolveCompletion(context, stmts);
          // BREAK only ends the loop, and the loop still yields UNDEFINED. Abrupt completions such
          // as a return propagate out of the loop.
          if (completion == InternalMarker.BREAK) {
            break;
          }
          if (completion.abrupt) {
            return completion;
          }
        }
        return InternalMarker.UNDEFINED;
      }

      // Property access
      case 10: {
        check(args.length == 2);
        JsValue target = args[0];
        // A nullish target is rejected unless it is a StringValue.
        check(target instanceof StringValue || !ValueOps.isNullish(target));
        check(!ValueOps.isInternal(target));
        JsValue key = args[1];
        check(!ValueOps.isInternal(key));

        String str = ValueOps.toStr(key);

        // Arrays and strings answer length and index keys directly. Every other value goes to
        // getProperty at the end.
        if (target instanceof ArrayValue) {
          ArrayValue array = (ArrayValue) target;
          if ("length".equals(str)) {
            return new NumberValue((double) array.elements.size());
          }
          double num = ValueOps.toNumber(key);
          // Only canonical integer keys index the array. Key "1" gives 1 and "1" equals
          // Integer.toString(1), so element 1 is read. Key "01" also gives 1 but fails the string
          // comparison, and "1.5" fails the floor test, so both are looked up as named properties.
          if (num == Math.floor(num)) {
            int canonicalIndex = (int) num;
            if (str.equals(Integer.toString(canonicalIndex))) {
              JsValue value = array.getElement(canonicalIndex);
              // When an index yields UNDEFINED, the lookup falls through to getProperty, so a
              // missing element can still resolve through the array's properties.
              if (value != InternalMarker.UNDEFINED) {
                return value;
              }
            }
          }
        } else if (target instanceof StringValue) {
          StringValue string = (StringValue) target;
          // Length is the Java String length, which counts UTF-16 code units.
          if ("length".equals(str)) {
            return new NumberValue((double) string.value.length());
          }
          double num = ValueOps.toNumber(key);
          if (num == Math.floor(num)) {
            int canonicalIndex = (int) num;
            if (str.equals(Integer.toString(canonicalIndex)) &&
                  canonicalIndex >= 0 && canonicalIndex < string.value.length()) {
              return new StringValue(String.valueOf(string.value.charAt(canonicalIndex)));
            }
          }

          // Strings never reach getProperty: any key other than length or an in-range canonical
          // index gives UNDEFINED.
          return InternalMarker.UNDEFINED;
        }
        // Default get value from fields and functions on that object
        return target.getProperty(str);
      }

      // Conditional: runs the first statement list if the condition holds,
      // otherwise the optional second one
      case 11: {
        int argLength = args.length;
        check(argLength == 2 || argLength == 3);
        check(args[1] instanceof ArrayValue);
        if (argLength == 3) {
          check(args[2] instanceof ArrayValue);
        }
        // An empty list is the default, so a false condition with no else branch runs nothing.
        ArrayList<JsValue> stmts = new ArrayList<>();
        if (ValueOps.isTrue(args[0])) {
          stmts = ((ArrayValue) args[1]).elements;
        } else if (argLength > 2) {
          stmts = ((ArrayValue) args[2]).elements;
        }
        InternalMarker completion = ValueOps.resolveCompletion(context, stmts);
        // A marker from the branch that was taken is passed up only when ValueOps.isInternal
        // accepts it. Any other completion becomes UNDEFINED.
        return ValueOps.isInternal(completion) ? completion : InternalMarker.UNDEFINED;
      }

      case 12: {
        check(args.length <= 1);
        JsValue value = args.length > 0 ? args[0] : InternalMarker.UNDEFINED;
        // Wraps the value, or UNDEFINED when none is given, in a fresh marker. The identity tests
        // against BREAK and RETURN elsewhere never match it, so whether a block stops on it
        // depends on its abrupt flag.
        return new InternalMarker(value);
      }

      // Property assignment
      case 13: {
        check(args.length == 3);
        JsValue left = args[0];
        JsValue prop = args[1];
        JsValue right = args[2];
        check(left != InternalMarker.NONE);
        check(left != InternalMarker.UNDEFINED);
        check(!ValueOps.isInternal(left));
        check(!ValueOps.isInternal(prop));
        check(!ValueOps.isInternal(right));
        // Assignment to a nullish target is skipped silently, and the right-hand value is still
        // returned.
        if (!ValueOps.isNullish(left)) {
          String str = ValueOps.toStr(prop);
          if (left instanceof ObjectValue) {
            ObjectValue object = (ObjectValue) left;
            // Writes to a frozen object are dropped without an error.
            if (!object.frozen) {
              object.setProperty(right, str);
            }
          } else if (left instanceof ArrayValue) {
            ArrayValue array = (ArrayValue) left;
            // Setting length requires a finite whole number and resizes through setLength. The
            // value assigned is returned.
            if ("length".equals(str)) {
              double n = ValueOps.toNumber(right);
              check(!Double.isInfinite(n) && n == Math.floor(n));
              array.setLength((int) n);
              return right;
            }
            double n = ValueOps.toNumber(prop);
            // Set index in Array, growing it when needed
            if (!Double.isInfinite(n) && n >= 0.0) {
              int i = (int) n;
              if (str.equals(Integer.toString(i))) {
                if (i < 0) {
                  throw new IndexOutOfBoundsException();
                }
                ArrayList<JsValue> elements = array.elements;
                if (i >= elements.size()) {
                  // The array grows before set is called so the slot exists. For a 3-element array
                  // and key "5", setLength(6) runs and then index 5 is written.
                  array.setLength(1 + i);
                }
                elements.set(i, right);
                return right;
              }
            }

            // Set named properties on Array objects
            left.setProperty(right, str);
          } else {
            // All primitives
            left.setProperty(right, str);
          }
        }
        // The expression yields the right-hand value, whichever branch stored it or skipped the
        // store.
        return right;
      }

      // switch statement: case values and their statement lists
      case 14: {
        check(args.length == 3);
        check(args[1] instanceof ArrayValue);
        check(args[2] instanceof ArrayValue);
        JsValue subject = args[0];
        ArrayList<JsValue> stmts = ((ArrayValue) args[1]).elements;
        ArrayList<JsValue> options = ((ArrayValue) args[2]).elements;
        check(options.size() <= stmts.size() + 1);
        boolean runStmts = false;
        // stmts holds the case values and options holds the matching bodies. An extra last entry
        // in options is the default body, which the size check allows.
        for (int i = 0; i < stmts.size(); ++i) {
          // Once a body completes without a break, return or abrupt end, runStmts stays true and
          // later bodies run without evaluating their case values.
          if (runStmts || ValueOps.strictEquals(subject,
                ValueOps.getValue(context, stmts.get(i)))) {
            // Bodies run through getValue. Because of the || short-circuit, later case values are
            // not evaluated once runStmts is true.
            JsValue value = ValueOps.getValue(context, options.get(i));
            if (value instanceof InternalMarker) {
              if (value == InternalMarker.RETURN
                  || ((InternalMarker) value).abrupt) {
                return value;
              } else if (value == InternalMarker.BREAK) {
                return InternalMarker.UNDEFINED;
              }
            }
            runStmts = true;
          }
        }
        // Apply default
        if (stmts.size() < options.size()) {
          JsValue value = ValueOps.getValue(context, options.get(options.size() - 1));
          // A BREAK from the default body is not passed on; it just ends the switch with
          // UNDEFINED.
          if (value instanceof InternalMarker &&
              (value == InternalMarker.RETURN || ((InternalMarker) value).abrupt)) {
            return value;
          }
        }
        return InternalMarker.UNDEFINED;
      }

      // Addition and string concatenation
      case 15: {
        check(args.length == 2);
        JsValue a = args[0];
        JsValue b = args[1];
        // Don't touch Internal types, as they only should propagate in a block
        if ((a instanceof InternalMarker &&
              !(a == InternalMarker.UNDEFINED || a == InternalMarker.NONE))
            || (b instanceof InternalMarker &&
              !(b == InternalMarker.UNDEFINED || b == InternalMarker.NONE))) {
          throw new IllegalArgumentException("Illegal InternalType passed to Add.");
        }

        // ToPrimitive - only converts Objects, Arrays or Functions to string
        if (a instanceof ObjectValue || a instanceof ArrayValue
            || a instanceof FunctionValue) {
          a = new StringValue(ValueOps.toStr(a));
        }
        if (b instanceof ObjectValue || b instanceof ArrayValue
            || b instanceof FunctionValue) {
          b = new StringValue(ValueOps.toStr(b));
        }
        // After the conversion above, either operand being a string makes this a concatenation.
        // For true + 1, neither operand is a string, so addNumbers handles it. UNDEFINED and NONE
        // pass unchanged into toStr or addNumbers.
        if (a instanceof StringValue || b instanceof StringValue) {
          return new StringValue(ValueOps.toStr(a) + ValueOps.toStr(b));
        } else {
          return new NumberValue(ValueOps.addNumbers(a, b));
        }
      }

      // Division
      case 16: {
        check(args.length == 2);
        double left = ValueOps.toNumber(args[0]);
        double right = ValueOps.toNumber(args[1]);
        // Special cases are checked in order, so NaN wins over everything that follows.
        if (Double.isNaN(left) || Double.isNaN(right)) {
          return new NumberValue(Double.NaN);
        }
        if (Double.isInfinite(left) && Double.isInfinite(right)) {
          return new NumberValue(Double.NaN);
        }
        // Double.compare orders -0.0 below 0.0, so a negative zero counts as negative here. For -6
        // divided by -0.0, both sides are negative, the XOR is false, and the line for a zero
        // divisor returns +Infinity.
        boolean negative = (Double.compare(left, 0.0) < 0) ^ (Double.compare(right, 0.0) < 0);
        if (Double.isInfinite(left) && !Double.isInfinite(right)) {
          return new NumberValue(negative ? Double.NEGATIVE_INFINITY : Double.POSITIVE_INFINITY);
        }
        // A finite number divided by an infinity returns 0.0.
        if (!Double.isInfinite(left) && Double.isInfinite(right)) {
          return new NumberValue(0.0);
        }
        // A zero numerator gives NaN for a zero divisor and 0.0 for any other finite divisor.
        if (left == 0.0) {
          return new NumberValue(right == 0.0 ? Double.NaN : 0.0);
        }
        // A finite nonzero number divided by zero gives an infinity whose sign comes from the XOR
        // above.
        if (!Double.isInfinite(left) && left != 0.0 && right == 0.0) {
          return new NumberValue(negative ? Double.NEGATIVE_INFINITY : Double.POSITIVE_INFINITY);
        }
        return new NumberValue(left / right);
      }

      // Remainder
      case 17: {
        check(args.length == 2);
        double left = ValueOps.toNumber(args[0]);
        double right = ValueOps.toNumber(args[1]);
        if (Double.isNaN(left) || Double.isNaN(right)) {
          return new NumberValue(Double.NaN);
        }
        // An infinite dividend or a zero divisor gives NaN.
        if (Double.isInfinite(left) || right == 0.0) {
          return new NumberValue(Double.NaN);
        }
        // A finite dividend modulo an infinity returns the dividend unchanged.
        if (!Double.isInfinite(left) && Double.isInfinite(right)) {
          return new NumberValue(left);
        }
        // A zero dividend is returned as is, which keeps the sign of a negative zero.
        if (left == 0.0 && right != 0.0 && !Double.isInfinite(right)) {
          return new NumberValue(left);
        }
        // Java's % on doubles takes the sign of the dividend, so -7 % 3 gives -1.0.
        return new NumberValue(left % right);
      }

      // Multiplication
      case 18: {
        check(args.length == 2);
        double left = ValueOps.toNumber(args[0]);
        double right = ValueOps.toNumber(args[1]);
        if (Double.isNaN(left) || Double.isNaN(right)) {
          return new NumberValue(Double.NaN);
        }
        // An infinity times zero is NaN, in either order.
        if ((Double.isInfinite(left) && right == 0.0) || (left == 0.0 && Double.isInfinite(right))) {
          return new NumberValue(Double.NaN);
        }
        // Finite operands multiply directly, and overflow becomes an infinity through normal
        // double arithmetic.
        if (!Double.isInfinite(left) && !Double.isInfinite(right)) {
          return new NumberValue(left * right);
        }
        // At least one operand is infinite here and neither is zero, so only the sign is left to
        // find. Infinity times -2 gives -Infinity.
        boolean negative = (Double.compare(left, 0.0) < 0) ^ (Double.compare(right, 0.0) < 0);
        return new NumberValue(negative ? Double.NEGATIVE_INFINITY : Double.POSITIVE_INFINITY);
      }

      // Subtraction, as addition of the negated right operand
      case 19: {
        check(args.length == 2);
        // Only the right operand is converted here. The left one goes to addNumbers as given, so 5
        // - 3 becomes addNumbers(5, -3).
        NumberValue negated = new NumberValue(-ValueOps.toNumber(args[1]));
        return new NumberValue(ValueOps.addNumbers(args[0], negated));
      }

      // String charAt
      case 20: {
        int argLength = args.length;
        check(argLength == 1 || argLength == 2);
        check(args[0] instanceof StringValue);
        String target = ((StringValue) args[0]).value;
        // With no position argument, the first character is used.
        int index = 0;
        if (argLength == 2) {
          index = (int) ValueOps.toInteger(args[1]);
        }
        // Out-of-range positions give an empty string: "abc" with index 5 returns "".
        if (index >= 0 && index < target.length()) {
          return new StringValue(String.valueOf(target.charAt(index)));
        }
        return new StringValue("");
      }

      // String concat
      case 21: {
        check(args.length > 0);
        check(args[0] instanceof StringValue);
        String cat = ((StringValue) args[0]).value;
        StringBuilder sv = new StringBuilder(cat);
        for (int i = 1; i < args.length; i++) {
          sv.append(ValueOps.toStr(args[i]));
        }
        String result = sv.toString();
        return new StringValue(result);
      }

      // String indexOf
      case 22: {
        int argLength = args.length;
        check(argLength == 2 || argLength == 3);
        check(args[0] instanceof StringValue);
        String target = ((StringValue) args[0]).value;
        String arg = ValueOps.toStr(args[1]);
        // The start position is clamped into [0, length], and a missing position means 0. For
        // "abcabc", "c" and -4, the search starts at 0 and returns 2.
        int from = (int) Math.min(Math.max(argLength < 3 ? 0.0
            : ValueOps.toInteger(args[2]), 0.0), target.length());

        // String.indexOf returns -1 when the text is not found.
        return new NumberValue((double) target.indexOf(arg, from));
      }

      // String lastIndexOf
      case 23: {
        int argLength = args.length;
        check(argLength == 2 || argLength == 3);
        check(args[0] instanceof StringValue);
        String target = ((StringValue) args[0]).value;
        String arg = ValueOps.toStr(args[1]);
        JsValue second = argLength < 3 ? InternalMarker.UNDEFINED : args[2];
        // if NaN default to index end
        boolean indexable = argLength == 3 && !Double.isNaN(ValueOps.toNumber(second));
        // A missing or NaN position becomes +Infinity and is clamped to the length, so the whole
        // string is searched. For "abcabc", "b" and 3, lastIndexOf starts at 3 and returns 1.
        int from = (int) Math.min(Math.max(indexable ? ValueOps.toInteger(second)
            : Double.POSITIVE_INFINITY, 0), target.length());

        return new NumberValue((double) target.lastIndexOf(arg, from));
      }

      // String match: first match only
      case 24: {
        int argLength = args.length;
        check(argLength == 1 || argLength == 2);
        check(args[0] instanceof StringValue);
        String target = ((StringValue) args[0]).value;
        String arg = argLength < 2 ? "" : ValueOps.toStr(args[1]);
        // The argument is compiled as a java.util.regex pattern, so the syntax and flags are
        // Java's. An invalid pattern throws PatternSyntaxException. With no argument, the empty
        // pattern matches at 0 and gives [""].
        Pattern pattern = Pattern.compile(arg);
        Matcher matcher = pattern.matcher(target);
        // Only the whole text of the first match is returned, without capture groups.
        if (matcher.find()) {
          ArrayList<JsValue> result = new ArrayList<>();
          result.add(new StringValue(matcher.group()));
          return new ArrayValue(result);
        }

        // No match gives the NONE marker, not an array.
        return InternalMarker.NONE;
      }

      // String replace of the first occurrence, with a string or a callback
      case 25: {
        int argLength = args.length;
        check(argLength > 0 && argLength <= 3);
        check(args[0] instanceof StringValue);
        String str = ((StringValue) args[0]).value;
        if (argLength == 1) return new StringValue(str);
        String replace = ValueOps.toStr(args[1]);
        JsValue callback = argLength < 3 ? InternalMarker.UNDEFINED : args[2];
        // The search text is matched literally, and only its first occurrence is used. An empty
        // search string is found at 0, so the replacement is inserted at the front.
        int startIndex = str.indexOf(replace);
        if (startIndex == -1) return new StringValue(str);

        if (callback instanceof FunctionValue) {
          FunctionValue func = (FunctionValue) callback;
          // A callback receives the matched text, its start index and the whole string, and its
          // result becomes the replacement.
          callback = func.target.invoke(context,
                new StringValue(replace), new NumberValue((double) startIndex),
                new StringValue(str));
        }

        // A replacement that is not a function is converted with toStr as it stands.
        String with = ValueOps.toStr(callback);

        // The text before the match, then the replacement, then the text after the match are
        // joined. "a-b-c" with "-" and "+" gives "a+b-c".
        return new StringValue(QuickSelectComponentUtils.concat(str.substring(0, startIndex), with,
              str.substring(replace.length() + startIndex)));
      }

      // String search
      case 26: {
        int argLength = args.length;
        check(argLength == 1 || argLength == 2);
        check(args[0] instanceof StringValue);
        String target = ((StringValue) args[0]).value;
        // Uses a Java regex like match does and returns the start of the first match, or -1.
        Matcher matcher = Pattern.compile(argLength >= 2 ? ValueOps.toStr(args[1]) : "").matcher(target);
        if (matcher.find()) {
          return new NumberValue((double) matcher.start());
        }
        return new NumberValue(-1.0);
      }

      // String slice
      case 27: {
        int argLength = args.length;
        check(argLength > 0 && argLength <= 3);
        check(args[0] instanceof StringValue);
        String target = ((StringValue) args[0]).value;
        // Explicit UNDEFINED as the end is treated as absent, so the slice runs to the end of the
        // string.
        double start = argLength < 2 ? 0.0 : ValueOps.toInteger(args[1]);
        double end = target.length();
        if (argLength == 3) {
          JsValue third = args[2];
          if (third != InternalMarker.UNDEFINED) {
            end = ValueOps.toInteger(third);
          }
        }
        // A negative start counts back from the end and is clamped at 0. A positive start is
        // capped at the length. For "hello" and -3, from is 2, and with the default end the result
        // is "llo".
        int from = (int) (start < 0.0 ? Math.max(target.length() + start, 0.0)
            : Math.min(start, target.length()));
        // The end is resolved the same way, then kept no lower than from. For "hello", 3 and 1,
        // the end resolves to 1, max(0, 1 - 3) is 0, and to is 3, so the result is "".
        int to = Math.max(0, (int) (end < 0.0 ? Math.max(target.length() + end, 0.0)
            : Math.min(end, target.length())) - from) + from;
        return new StringValue(target.substring(from, to));
      }

      // String split
      case 28: {
        int argLength = args.length;
        check(argLength == 1 || argLength == 2);
        check(args[0] instanceof StringValue);
        ArrayList<JsValue> result = new ArrayList<>();
        // Without a separator, the result array holds the original string value itself.
        if (argLength == 1) {
          result.add(args[0]);
          return new ArrayValue(result);
        }
        String src = ((StringValue) args[0]).value;
        // With a non-empty separator, "a,b,," splits into "a", "b", "", "". An empty source gives
        // one empty string, because split returns the input when nothing matches.
        String separator = ValueOps.toStr(args[1]);
        boolean empty = separator.isEmpty();
        // The separator is quoted, so String.split matches it literally. A limit of -1 keeps
        // trailing empty strings.
        // For an empty separator, limit 0 drops them and the next step drops a leading one, so an
        // empty source gives an empty array.
        String[] split = src.split(Pattern.quote(separator), (!empty ? -1 : 0));
        // Skips a leading empty piece that an empty separator can produce, so "abc" gives "a",
        // "b", "c".
        int i = empty && split.length > 0 && split[0].isEmpty() ? 1 : 0;

        for (; i < split.length; i++)
          result.add(new StringValue(split[i]));

        return new ArrayValue(result);
      }

      // String substring
      default: {
        int argLength = args.length;
        check(argLength > 0 && argLength <= 3);
        check(args[0] instanceof StringValue);
        String target = ((StringValue) args[0]).value;
        JsValue second = argLength < 2 ? InternalMarker.UNDEFINED : args[1];
        // The start comes from toInteger, and args[1] may be absent.
        int from = (int) ValueOps.toInteger(second);
        int length = target.length();
        if (argLength == 3) {
          JsValue third = args[2];
          if (third != InternalMarker.UNDEFINED) {
            // Unlike the other cases, the end argument is passed through getValue before
            // conversion. Despite its name, length holds an end index, and it defaults to the
            // string length.
            length = (int) ValueOps.toInteger(ValueOps.getValue(context, third));
          }
        }
        // Both bounds are clamped into [0, length].
        from = Math.min(Math.max(from, 0), target.length());
        length = Math.min(Math.max(length, 0), target.length());

        // Bounds in reverse order are swapped, so "hello" with 4 and 1 gives substring(1, 4),
        // which is "ell".
        return new StringValue(target.substring(Math.min(from, length),
              Math.max(from, length)));
      }
    }
  }
}
