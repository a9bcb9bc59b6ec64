' A small JBasic program
DECLARE FUNCTION Square AS INTEGER (n AS INTEGER)
DECLARE SUB Greet (who AS STRING)

Greet "World"
DIM i AS INTEGER
FOR i = 1 TO 3
  PRINT i; "squared is"; Square(i)
NEXT

SUB Greet (who AS STRING)
  PRINT "Hello, " + who + "!"
END SUB

FUNCTION Square AS INTEGER (n AS INTEGER)
  Square = n * n
END FUNCTION
